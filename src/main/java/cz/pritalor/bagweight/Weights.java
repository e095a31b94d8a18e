/*
 * Loads weights.yml from the data folder, first copying the bundled default when it is absent, and
 * fills any missing defaults in memory. getWeight prices a stack in three steps. It first looks
 * for a per-material override under "custom", keyed by the material name. Otherwise it picks a
 * category default from the numeric type id. The result is multiplied by the stack size.
 */
package cz.pritalor.bagweight;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class Weights {
	private final BagWeight plugin;
	private final File weightsFile;
	private FileConfiguration weightsConf;

	Weights(BagWeight plugin) {
		this.plugin = plugin;
		this.weightsFile = new File(plugin.getDataFolder(), "weights.yml");
		this.weightsConf = new YamlConfiguration();
		load();
	}

	private void load() {
		if (!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdirs();
		}

		if (weightsFile.exists()) {
			loadWeights(weightsFile);
		} else {
			copy(plugin.getResource("weights.yml"), weightsFile);
			BagWeight.log("Weights file copied.");
			loadWeights(weightsFile);
		}
	}

	private void loadWeights(File weightsFile) {
		try {
			weightsConf.load(weightsFile);
		} catch (FileNotFoundException ex) {
			BagWeight.log.log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			BagWeight.log.log(Level.SEVERE, null, ex);
		} catch (InvalidConfigurationException ex) {
			BagWeight.log.log(Level.SEVERE, null, ex);
		}

		// Defaults are stored as strings because getWeight always reads them with getString and
		// Float.parseFloat.
		if (!weightsConf.contains("DEFAULTBLOCK")) {
			weightsConf.set("DEFAULTBLOCK", "0.1");
		}
		if (!weightsConf.contains("DEFAULTITEM")) {
			weightsConf.set("DEFAULTITEM", "0.04");
		}
		if (!weightsConf.contains("DEFAULTTOOL")) {
			weightsConf.set("DEFAULTTOOL", "1.0");
		}
		if (!weightsConf.contains("DEFAULTARMOR")) {
			weightsConf.set("DEFAULTARMOR", "2.0");
		}
		if (!weightsConf.contains("custom")) {
			weightsConf.createSection("custom");
		}
	}

	/**
	 * A null stack throws NullPointerException here, which PlayerInventoryPercent relies on to
	 * skip empty slots.
	 */
	float getWeight(ItemStack is) {
		float oneItemWeight;
		// The key is the material name, for example "custom.STONE".
		if (weightsConf.contains("custom." + is.getType().toString())) {
			oneItemWeight = Float.parseFloat(weightsConf.getString("custom." + is.getType().toString()));
		} else {
			int id = is.getTypeId();
			// Id 0 weighs nothing, ids 1 to 255 use the block default, and negative ids fall
			// through to the item default.
			if (id == 0) {
				oneItemWeight = 0.0f;
			} else if (id >= 1 && id <= 255) {
				oneItemWeight = Float.parseFloat(weightsConf.getString("DEFAULTBLOCK"));
			} else if (id >= 256) {
				// Each group excludes a range of ids from the tool default. Id 300 fails the group
				// requiring at most 294 or at least 345, so it reaches the armor branch. Id 346
				// passes every group and counts as a tool. Id 400 fails the last group and becomes
				// an item.
				if (((id <= 259) | (id == 261) | (id >= 267))
						& ((id <= 279) | (id >= 283))
						& ((id <= 289) | (id >= 290))
						& ((id <= 294) | (id >= 345))
						& ((id <= 347) | (id == 359) | (id == 398))) {
					oneItemWeight = Float.parseFloat(weightsConf.getString("DEFAULTTOOL"));
				} else if (id >= 298 && id <= 317) {
					oneItemWeight = Float.parseFloat(weightsConf.getString("DEFAULTARMOR"));
				} else {
					oneItemWeight = Float.parseFloat(weightsConf.getString("DEFAULTITEM"));
				}
			} else {
				//Unknown item id, default item weight
				oneItemWeight = Float.parseFloat(weightsConf.getString("DEFAULTITEM"));
			}
		}
		// Multiplies by the stack size, for example 64 blocks at 0.1 give 6.4.
		return oneItemWeight * is.getAmount();
	}

	/**
	 * Copies the stream in 1024-byte chunks until end of stream and logs any exception as a
	 * warning.
	 */
	private void copy(InputStream in, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			BagWeight.log.log(Level.WARNING, null, e);
		}
	}
}
