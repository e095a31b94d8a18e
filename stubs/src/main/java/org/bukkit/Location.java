// Stand-in for the Bukkit API: add and subtract change the location and return it.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location clone() {
		return new Location(x, y, z);
	}

	public Location subtract(Location other) {
		x -= other.x;
		y -= other.y;
		z -= other.z;
		return this;
	}

	public Location add(Vector vector) {
		x += vector.getX();
		y += vector.getY();
		z += vector.getZ();
		return this;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}
}
