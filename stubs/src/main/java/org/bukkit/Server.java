// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names and plays its players from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static final String COMMANDS = "commands: join NAME | quit NAME | give NAME SLOT MATERIAL AMOUNT | effect NAME INCREASE_DAMAGE"
			+ " | mode NAME CREATIVE|SURVIVAL | send NAME CHANNEL TEXT | move NAME DX DY DZ | tick N | reload | stop";
	private final List<Player> players = new ArrayList<Player>();
	private final File pluginsFolder;
	private PluginManager pluginManager;
	private BukkitScheduler scheduler;
	Messenger messenger;
	private JavaPlugin plugin;
	private int lastEntityId;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	public void enable() throws Exception {
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		messenger = new Messenger();
		Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public void disable() {
		// Only calls onDisable, so listeners, channels and tasks stay registered, whereas Bukkit
		// cancels the plug-in's tasks and unregisters its listeners and channels itself.
		plugin.onDisable();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		String command = words[0];
		if (command.equals("tick")) {
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				scheduler.tick();
			}
		} else if (command.equals("reload")) {
			disable();
			enable();
		} else if (command.equals("join")) {
			Player player = new Player(words[1], ++lastEntityId);
			players.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else {
			Player player = player(words[1]);
			if (command.equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				players.remove(player);
			} else if (command.equals("give")) {
				ItemStack item = new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[4]));
				player.getInventory().setItem(Integer.parseInt(words[2]), item);
			} else if (command.equals("effect")) {
				player.effects.add(PotionEffectType.valueOf(words[2]));
			} else if (command.equals("mode")) {
				player.gameMode = GameMode.valueOf(words[2]);
			} else if (command.equals("send")) {
				messenger.dispatchIncomingMessage(player, words[2], words[3].getBytes());
			} else if (command.equals("move")) {
				Location from = player.location.clone();
				Vector by = new Vector(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				PlayerMoveEvent event = new PlayerMoveEvent(player, from, from.clone().add(by));
				pluginManager.callEvent(event);
				player.location = event.getTo();
			} else {
				throw new IllegalArgumentException(command);
			}
		}
	}

	private Player player(String name) {
		for (Player player : players) {
			if (player.name.equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("no player " + name);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.out.println(e + "\n" + COMMANDS);
			}
			for (Player player : server.players) {
				Location at = player.location;
				System.out.printf("%s: walk speed %.4f, at %.2f %.2f %.2f, received %s%n", player.name, player.getWalkSpeed(), at.x, at.y, at.z, player.received);
				player.received.clear();
			}
		}
		server.disable();
	}
}
