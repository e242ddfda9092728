// Stand-in for Bukkit's Location: a point in the world.
package org.bukkit;

public class Location {
	private double x, y, z;

	/**
	 * Unlike Bukkit's Location, this one has no world.
	 */
	public Location(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location add(double x, double y, double z){
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public double distance(Location other){
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public Location clone(){
		return new Location(x, y, z);
	}

	@Override
	public String toString(){
		return x + ", " + y + ", " + z;
	}
}
