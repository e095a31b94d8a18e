// Stand-in for the Bukkit API: a player who walks (never flies, rides or sprints); received holds what its client got.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;

public class Player {
	public final String name;
	public final List<String> received = new ArrayList<String>();
	public final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
	public GameMode gameMode = GameMode.SURVIVAL;
	public Location location = new Location(0, 64, 0);
	private final int id;
	private final PlayerInventory inventory = new PlayerInventory();
	private float walkSpeed = 0.2f;

	public Player(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public int getEntityId() {
		return id;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.contains(type);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	/**
	 * Accepts any value; Bukkit throws outside -1 to 1.
	 */
	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

	public boolean isFlying() {
		return false;
	}

	public boolean isInsideVehicle() {
		return false;
	}

	public boolean isSprinting() {
		return false;
	}

	/**
	 * Records every message; Bukkit first checks the plug-in's outgoing registration and the
	 * client's channels.
	 */
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		received.add(channel + " " + new String(message));
	}
}
