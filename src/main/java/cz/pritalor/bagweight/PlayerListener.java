/*
 * Keeps Inventories and playerClientMod in step with joins and quits. On every move it restrains
 * players whose walk speed has been lowered to 0.15 or less. The buffer map holds a per-player
 * counter of consecutive over-speed moves and is cleared on quit.
 */
package cz.pritalor.bagweight;

import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

class PlayerListener implements Listener {
	private final BagWeight plugin;
	private HashMap<Player, Integer> buffer = new HashMap<Player, Integer>();

	PlayerListener(BagWeight plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		plugin.getInventories().addPlayer(player);
		plugin.playerClientMod.put(player.getEntityId(), false);

	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		try {
			plugin.getInventories().removePlayer(player);
		} catch (NullPointerException ex) {
			BagWeight.log.log(Level.WARNING, null, ex);
		}
		plugin.playerClientMod.remove(player.getEntityId());
		buffer.remove(player);
	}

	@EventHandler
	public void onPlayerJump(PlayerMoveEvent evt) {
		// Flying, riding and creative players are exempt and leave their counter untouched.
		if (evt.getPlayer().isFlying() | evt.getPlayer().isInsideVehicle() | evt.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}

		int i = 1;
		if (buffer.containsKey(evt.getPlayer())) {
			// The stored counter is reduced modulo 5, so a stored 5 becomes 0. That zero is the
			// only value for which the speed branches below rewrite the destination.
			i = buffer.get(evt.getPlayer()) % 5;

		}
		
		// Both locations are cloned because Location.subtract mutates its receiver and would
		// otherwise alter the event's destination.
		Location from = evt.getFrom().clone();
		Location to = evt.getTo().clone();
		Vector velocity = to.subtract(from).toVector();
		// Y is zeroed temporarily so rspeed measures horizontal distance only, then it is restored
		// for the jump check.
		double Y = velocity.getY();
		velocity.setY(0);
		double rspeed = velocity.length();
		velocity.setY(Y);
					
		float speed = evt.getPlayer().getWalkSpeed();
		// Speed 0.15 corresponds to a load of half the capacity under Inventories' formula, so
		// lighter players are never checked.
		if (speed <= 0.15f) {
			// At speed 0.1 or less (a load of 75% or more), any upward movement is stripped every
			// time, which cancels jumps.
			if (((speed <= 0.1f) & (velocity.getY() > 0))) {
				velocity.setY(0);
				evt.setTo(evt.getFrom().add(velocity));
				i++;
			} else if (rspeed > speed*1.5 & evt.getPlayer().isSprinting()) {
					if (i == 0) {
						evt.setTo(evt.getFrom().add(velocity));
					}
					i++;
			} else if (rspeed > speed*1.2 & !evt.getPlayer().isSprinting() & getAbsValue(velocity.getY()) <= 0.1) {
					if (i == 0) {	
						evt.setTo(evt.getFrom().add(velocity));
					}
					i++;
			} else {
				// A move within the allowed speed resets the counter to 1, so the next four
				// over-speed moves pass before the destination is rewritten again.
				i = 1;
			}
		}

		buffer.put(evt.getPlayer(), i);

	}

	/**
	 * Returns the absolute value, giving 0 for zero input.
	 */
	static double getAbsValue(double value) {
		return value > 0 ? value : (value == 0 ? 0 : -value);
	}

}
