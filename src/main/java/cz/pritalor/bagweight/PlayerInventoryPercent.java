/*
 * Holds one player's last summed inventory weight and capacity. The changed flag is recomputed by
 * tick and can only be raised by setMaxWeight, so callers must call tick before setMaxWeight in
 * each round for both changes to count.
 */
package cz.pritalor.bagweight;

import org.bukkit.entity.Player;

public class PlayerInventoryPercent {
	private final Player player;
	private float totalWeight = 0.0f;
	private float maxWeight = 0.0f;
	private boolean changed = true;
	
	PlayerInventoryPercent(Player player){
		this.player = player;
	}
	
	void tick(Weights weights){
		float weight = 0.0f;
		// Reads slots 0 to 39. An empty slot makes getWeight throw NullPointerException, which is
		// caught so the slot adds nothing.
		for (int i = 0; i < 40; i++) {
			try {
				weight = weight + weights.getWeight(player.getInventory().getItem(i));
			} catch (NullPointerException ex) {
				// empty slot
			}
		}
		if (totalWeight != weight){
			changed = true;
		}else{
			changed = false;
		}
		totalWeight = weight;
	}
	
	float getTotalWeight(){
		return totalWeight;
	}
	
	boolean isChanged(){
		return changed;
	}
	void setMaxWeight(float maxWeight){
		if (this.maxWeight != maxWeight) {
			changed = true;
		}
		this.maxWeight = maxWeight;
	}
}
