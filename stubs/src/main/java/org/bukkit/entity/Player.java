// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Declares far fewer methods than Bukkit's Player.
 */
public interface Player extends CommandSender {
	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	GameMode getGameMode();

	boolean isSneaking();

	Location getLocation();

	boolean teleport(Location location);

	int getEntityId();
}
