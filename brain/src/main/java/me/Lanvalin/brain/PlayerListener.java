/*
 * Re-sends, on every move of a player found as a key in the plugin's sit map, one entity-metadata
 * packet for that player's entity. The single packet object goes to each online player's
 * connection, the mover's own included. A player not in the map causes nothing to be sent.
 */
package me.Lanvalin.brain;

import net.minecraft.server.Packet40EntityMetadata;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener{
	//LINKS TO BRAIN.JAVA
	public brain plugin;

	//constructor
	public PlayerListener(brain instance){
		plugin = instance;
	}

	//shows a sitting player seated to every online player
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent event){
		Player p = event.getPlayer();
		if(plugin.sit.containsKey(p)){
			//4 = riding flag, drawn as sitting
			Packet40EntityMetadata packet = new Packet40EntityMetadata(p.getEntityId(), new BlockListener.ChairWatcher((byte) 4));
			for(Player other : plugin.getServer().getOnlinePlayers()){
				((CraftPlayer) other).getHandle().netServerHandler.sendPacket(packet);
			}
		}
	}
}
