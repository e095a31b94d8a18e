// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.messaging.Messenger;

public class Bukkit {
	static Server server;

	public static Messenger getMessenger() {
		return server.messenger;
	}
}
