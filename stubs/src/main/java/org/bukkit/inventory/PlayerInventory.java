// Stand-in for the Bukkit API: 40 slots, 0-35 and armour 36-39; an empty slot is null.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[40];

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
