/*
 * Bukkit plugin entry point. On enable it builds the settings, item weights and per-player
 * inventory tracking, then registers the player listener and the two-way "bagweight" plugin
 * channel. It also schedules a Ticker to run every 20 ticks after a 40-tick delay. Its public
 * playerClientMod map, keyed by entity id, is the flag Inventories checks before sending weight
 * messages.
 */
package cz.pritalor.bagweight;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BagWeight extends JavaPlugin {
	public final static Logger log = Logger.getLogger("Minecraft");
	private PlayerListener playerListener;
	private PacketListener packetListener;
	private Inventories data;

	public HashMap<Integer, Boolean> playerClientMod;
	
	public Weights weights;
	public Config config;

	@Override
	public void onEnable() {
		BagWeight.log("Starting...");

		// Config and Weights are created before Inventories and the listeners, which read
		// plugin.config and plugin.weights on each tick.
		playerClientMod = new HashMap<Integer, Boolean>();
		config = new Config(this);
		weights = new Weights(this);
		data = new Inventories(this);
		playerListener = new PlayerListener(this);
		packetListener = new PacketListener(this);

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(playerListener, this);
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "bagweight");
        Bukkit.getMessenger().registerIncomingPluginChannel(this, "bagweight", packetListener); 
        
		getServer().getScheduler().runTaskTimer(this, new Ticker(this), 40L, 20L);
		
		// Players already online get no join event, so they are seeded here. Without an entry,
		// unboxing the null from playerClientMod.get in Inventories.tick would throw.
		for (int i = 0; i<getServer().getOnlinePlayers().length; i++){
			Player player = getServer().getOnlinePlayers()[i];
			playerClientMod.put(player.getEntityId(), false);
		}

		BagWeight.log("Enabled");
	}

	@Override
	public void onDisable() {
		// Stops the repeating Ticker along with any other task of this plugin.
		getServer().getScheduler().cancelAllTasks();
		playerClientMod.clear();

		BagWeight.log("Disabled");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String args[]) {
		return true;
	}

	public static void log(String mssg) {
		BagWeight.log.log(Level.INFO, "[BagWeight] " + mssg);
	}

	Inventories getInventories() {
		return data;
	}

}
