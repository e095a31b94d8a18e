/*
 * Once any plug-in message reaches this listener, marks its sender's entity id true in the
 * plug-in's playerClientMod map, ignoring channel and content.
 */
package cz.pritalor.bagweight;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

class PacketListener implements PluginMessageListener {
	private final BagWeight plugin;

	PacketListener(BagWeight plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
		plugin.playerClientMod.put(player.getEntityId(), true);
	}
}
