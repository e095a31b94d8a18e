// Stand-in for the Bukkit API: who listens to each plug-in channel.
package org.bukkit.plugin.messaging;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
	private final Map<String, PluginMessageListener> incoming = new HashMap<String, PluginMessageListener>();

	/**
	 * Records nothing; Bukkit keeps the channel, and sending on an unregistered one throws.
	 */
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
	}

	public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
		incoming.put(channel, listener);
	}

	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		PluginMessageListener listener = incoming.get(channel);
		if (listener != null) {
			listener.onPluginMessageReceived(channel, source, message);
		}
	}
}
