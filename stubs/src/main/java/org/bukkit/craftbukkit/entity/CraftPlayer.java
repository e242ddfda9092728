// Stand-in for CraftBukkit's player: what it holds, where it stands, and the chat it got.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer implements Player {
	public final List<String> messages = new ArrayList<String>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean op;
	public boolean sneaking;
	private final int entityId;
	private final EntityPlayer handle = new EntityPlayer();
	private ItemStack hand = new ItemStack(Material.AIR);
	private Location location;

	public CraftPlayer(int entityId, Location location){
		this.entityId = entityId;
		this.location = location;
	}

	public EntityPlayer getHandle(){
		return handle;
	}

	public ItemStack getItemInHand(){
		return hand;
	}

	public void setItemInHand(ItemStack item){
		hand = item == null ? new ItemStack(Material.AIR) : item;
	}

	public GameMode getGameMode(){
		return gameMode;
	}

	public void sendMessage(String message){
		messages.add(message);
	}

	public boolean hasPermission(String name){
		// Ignores the name and answers with op alone; in CraftBukkit a permission's own default or
		// a grant can decide.
		return op;
	}

	public boolean isSneaking(){
		return sneaking;
	}

	public Location getLocation(){
		return location.clone();
	}

	public boolean teleport(Location location){
		this.location = location;
		return true;
	}

	public int getEntityId(){
		return entityId;
	}
}
