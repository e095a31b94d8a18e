// Stand-in for the Bukkit API: a few materials of each weight class, with their old numeric ids.
package org.bukkit;

public enum Material {
	STONE(1), DIRT(3), IRON_SPADE(256), IRON_INGOT(265), IRON_SWORD(267),
	BREAD(297), IRON_HELMET(306), IRON_CHESTPLATE(307);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
