// Stand-in for Bukkit's Block: a block's type and data at one spot of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private int typeId;
	private byte data;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType(){
		return Material.getMaterial(typeId);
	}

	public void setType(Material type){
		setTypeId(type.getId());
	}

	public int getTypeId(){
		return typeId;
	}

	public boolean setTypeId(int type){
		return setTypeIdAndData(type, (byte) 0, true);
	}

	public byte getData(){
		return data;
	}

	/**
	 * Ignores applyPhysics and always returns true, while Bukkit's block applies physics when
	 * asked.
	 */
	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics){
		typeId = type;
		this.data = data;
		return true;
	}

	public World getWorld(){
		return world;
	}

	public Location getLocation(){
		return new Location(x, y, z);
	}
}
