// Stand-in for Bukkit's ItemStack: an item id, an amount and a durability (a dye's colour).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final int type;
	private int amount = 1;
	private short durability;

	public ItemStack(int type){
		this.type = type;
	}

	public ItemStack(Material type){
		this(type.getId());
	}

	public ItemStack(Material type, int amount){
		this(type.getId());
		this.amount = amount;
	}

	public int getTypeId(){
		return type;
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public void setDurability(short durability){
		this.durability = durability;
	}

	public MaterialData getData(){
		// Always plain MaterialData; Bukkit's can return a type's subclass, such as Dye.
		return new MaterialData((byte) durability);
	}

	@Override
	public String toString(){
		return Material.getMaterial(type) + (durability == 0 ? "" : ":" + durability) + " x" + amount;
	}
}
