/*
 * Tracks a PlayerInventoryPercent for each player, keyed by entity id. Each tick recomputes the
 * player's load, turns the load-to-capacity ratio into a walk speed, and sends "WE:weight:max"
 * over the bagweight channel. The message goes out only when the player's flag in playerClientMod
 * is true and the weight or capacity changed.
 */
package cz.pritalor.bagweight;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

class Inventories {
	private HashMap<Integer, PlayerInventoryPercent> inventories = new HashMap<Integer, PlayerInventoryPercent>();
	private final BagWeight plugin;
	private DecimalFormat df = new DecimalFormat("##.#");

	Inventories(BagWeight plugin) {
		this.plugin = plugin;
		for (Player player : plugin.getServer().getOnlinePlayers()) {
			inventories.put(player.getEntityId(), new PlayerInventoryPercent(player));
		}

	}

	void addPlayer(Player player) {
		inventories.put(player.getEntityId(), new PlayerInventoryPercent(player));
	}

	void removePlayer(Player player) {
		inventories.remove(player.getEntityId());
	}

	/**
	 * The player must have been added first; otherwise inv is null and inv.tick throws.
	 */
	void tick(Player player) {
		PlayerInventoryPercent inv = inventories.get(player.getEntityId());
		float maxWeight = plugin.config.getMaxWeight();
		inv.tick(plugin.weights);
		
		float weight = inv.getTotalWeight();
		
		// A strength effect scales capacity, for example 100 × 1.2 = 120.
		if (player.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)){
			maxWeight = maxWeight * plugin.config.getPotionStrength();
		}
		inv.setMaxWeight(maxWeight);
		
		float percent =  (weight / maxWeight);
		// Creative players keep the default speed 0.2 and, because of the early return, receive no
		// message.
		if (player.getGameMode().equals(GameMode.CREATIVE)) {
			player.setWalkSpeed(0.2f);
			return;
		}
		if (percent > 1.0f) {
			player.setWalkSpeed(0.001f);
		} else if (percent < 0.25f) {
			player.setWalkSpeed(0.2f);
		} else {
			// Maps ratios 0.25 to 1 linearly onto speeds 0.2 to 0.05. For example, a ratio of 0.5
			// gives (0.5 × 1.3333) = 0.667, and (0.25 + 0.75 × 0.667) × 0.2 = 0.15.
			percent=(-percent+1.0f)*1.3333334f;
			float speed = (0.25f + (0.75f*percent))*0.2f;
			player.setWalkSpeed(speed);
		}
		
		if (inv.isChanged()&plugin.playerClientMod.get(player.getEntityId())){
			// "##.#" prints at most one decimal place, so 12.34 becomes 12.3.
			player.sendPluginMessage(plugin, "bagweight", ("WE:"+df.format(weight)+":"+df.format(maxWeight)).getBytes());
		}

	}

}
