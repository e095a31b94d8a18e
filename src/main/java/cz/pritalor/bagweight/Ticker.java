/*
 * Each run passes every online player in turn to the plug-in's getInventories().tick.
 */
package cz.pritalor.bagweight;

import org.bukkit.entity.Player;

class Ticker implements Runnable {
	private final BagWeight plugin;

	Ticker(BagWeight plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		for (Player player : plugin.getServer().getOnlinePlayers()) {
			plugin.getInventories().tick(player);
		}
	}
}
