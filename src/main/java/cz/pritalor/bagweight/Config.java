/*
 * Loads config.yml from the plugin data folder, first copying the bundled default when the file is
 * absent. It exposes the carrying capacity and the multiplier applied under a strength effect.
 * Load errors are only logged, and any keys still missing are filled with defaults in memory
 * without being written back to disk.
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

public class Config {
	private final BagWeight plugin;
	private final File configFile;
	private FileConfiguration configConf;

	Config(BagWeight plugin) {
		this.plugin = plugin;
		this.configFile = new File(plugin.getDataFolder(), "config.yml");
		this.configConf = new YamlConfiguration();
		load();
	}

	private void load() {
		if (!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdirs();
		}

		if (configFile.exists()) {
			loadConfig(configFile);
		} else {
			copy(plugin.getResource("config.yml"), configFile);
			BagWeight.log("Configuration file copied.");
			loadConfig(configFile);
		}
	}


	private void loadConfig(File configFile) {
		try {
			// On failure the exception is logged and configConf keeps whatever it held, so the
			// default checks below still run.
			configConf.load(configFile);
		} catch (FileNotFoundException ex) {
			BagWeight.log.log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			BagWeight.log.log(Level.SEVERE, null, ex);
		} catch (InvalidConfigurationException ex) {
			BagWeight.log.log(Level.SEVERE, null, ex);
		}
		
		// PotionStrength is stored as a string because getPotionStrength parses it with
		// Float.parseFloat.
		if (!configConf.contains("MaxPlayerWeight")) configConf.set("MaxPlayerWeight", 100);
		if (!configConf.contains("PotionStrength")) configConf.set("PotionStrength", "1.2");
	}
	
	public int getMaxWeight(){
		return configConf.getInt("MaxPlayerWeight", 100);
	}
	
	public float getPotionStrength(){
		// A value such as "1.2" parses to 1.2f, and text that is not a number throws
		// NumberFormatException to the caller.
		return Float.parseFloat(configConf.getString("PotionStrength", "1.2"));
	}
	

	
	/**
	 * Copies the stream in 1024-byte chunks until read reports end of stream, then closes both
	 * streams. Any exception is logged as a warning.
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
