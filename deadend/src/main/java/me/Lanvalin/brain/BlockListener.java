/*
 * Bukkit listener that changes what survival-mode players get from breaking and right-clicking
 * blocks, each rule gated by a boolean read from plugin.corecon. On a break, the held item id is
 * checked against the block type. Some rules cancel the break and drop a replacement; others roll
 * a number from 1 to 1000 to pick extra drops and let the break go on. Right-clicking with certain
 * items turns the clicked block into another type and takes one item from the hand a tick later.
 * Sneaking right-clicks on listed block ids toggle the player in plugin.sit.
 */
package me.Lanvalin.brain;

import java.util.ArrayList;
import java.util.Random;

import me.Lanvalin.deadend.deadend;

import net.minecraft.server.DataWatcher;
import net.minecraft.server.WatchableObject;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Both handlers read config, the sit map and the scheduler owner through plugin, which only the
 * brain constructor sets.
 */
public class BlockListener implements Listener{
	public byte metadata;
	public brain plugin;
	public deadend dplug;
	/**
	 * DataWatcher subclass holding one byte given at construction; its b() builds a fresh list on
	 * each call rather than returning stored watched values.
	 */
	public static class ChairWatcher extends DataWatcher {
		private byte metadata;
		public ChairWatcher(byte data){
			metadata = data;
		}
		  // Exposes only the flags entry (index 0), set to the given metadata.
		  @Override
		  public ArrayList<WatchableObject> b() {
		   ArrayList<WatchableObject> list = new ArrayList<WatchableObject>();
		   WatchableObject wo = new WatchableObject(0, 0, metadata);
		   list.add(wo);
		   return list;
		  }
		 }
	public BlockListener(brain instance) {
		plugin = instance;
	}
	public BlockListener(deadend instance) {
		dplug = instance;
	}
	@EventHandler(priority = EventPriority.NORMAL)
	public void breakblock(BlockBreakEvent e) {
		// A new Random is made for every break event.
		Random num = new Random();
		int prob = 0;
		Player p = e.getPlayer();
		int item = p.getItemInHand().getTypeId();
		// Creative players skip every rule in this handler.
		if (p.getGameMode() != GameMode.CREATIVE){
		if (e.getBlock().getType() == Material.GRAVEL) {
			// Item id 284 on gravel sets the block to air and cancels the event, so only the flint
			// dropped here comes out instead of the block's usual drop.
			if (item == 284 && plugin.corecon.getBoolean("Blocks.gravel")) {
				e.getBlock().setType(Material.AIR);
				e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.FLINT));
				e.setCancelled(true);
			}
		}else if (e.getBlock().getType() == Material.SAND) {
			// Same pattern as gravel: glass replaces the sand's normal drop.
			if (item == 284&& plugin.corecon.getBoolean("Blocks.sand")) {
				e.getBlock().setType(Material.AIR);
				e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.GLASS));
				e.setCancelled(true);
			}
		} else if (e.getBlock().getType() == Material.COAL_ORE) {
			if (item == 285 && plugin.corecon.getBoolean("Blocks.coal")) {
				// The loop body runs exactly once. nextInt(1000) gives 0 to 999, so prob is 1 to
				// 1000. 1-500 drops two coal, 501-900 one coal, and 901-999 three coal and a
				// cookie. Only 1000, one chance in 1000, gives the diamond. The event is not
				// cancelled, so these drops add to the normal break.
				for(int counter = 1; counter <=1; counter++){
					prob = 1 + num.nextInt(1000);
					if (prob > 0 && prob <=500){
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.COAL));
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.COAL));
					} else if (prob > 500 && prob <=900){
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.COAL));
					} else if (prob > 900 && prob <1000){
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.COAL));
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.COAL));
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.COAL));
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.COOKIE));
						e.getPlayer().sendMessage(ChatColor.GREEN + "Hey! A cookie! Take a rest :3.");
					}else if (prob==1000){
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.DIAMOND));
						e.getPlayer().sendMessage(ChatColor.AQUA + "You carefully remove the diamond within the coal.");
					}
				}
			}
		} else if (e.getBlock().getType() == Material.IRON_ORE){
			if (item == 285 && plugin.corecon.getBoolean("Blocks.iron")){
				// Same single roll as coal, but the top band is 901-1000 inclusive: 50% one ingot,
				// 40% one ore block, 10% two ingots and a cookie, all added to the normal break.
				for (int counter = 1; counter <= 1; counter++) {
					prob = 1 + num.nextInt(1000);
					if (prob > 0 && prob <=500){
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.IRON_INGOT));
					} else if (prob > 500 && prob <=900){
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.IRON_ORE));
					}else if (prob > 900 && prob <=1000){
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.IRON_INGOT));
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.IRON_INGOT));
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.COOKIE));
						e.getPlayer().sendMessage(ChatColor.GREEN + "Hey! A cookie! Take a rest :3.");
					}
				}
			}
		}
		else if (item==318&&e.getBlock().getTypeId()==20){
			e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.GLASS));
		}
		else if (item==318){
			// Block id 102 with item 318 likewise adds a THIN_GLASS drop without cancelling.
			if (e.getBlock().getTypeId()==102){
				e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.THIN_GLASS));
			}
		}
	}}
	/**
	 * Only right-clicks on a block by non-creative players are handled; the checks below are
	 * separate ifs, each testing its own config key, held item id and clicked block id.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	
	public void onPlayerInteract(final PlayerInteractEvent event) {
		Player p = event.getPlayer();
		if (p.getGameMode()!=GameMode.CREATIVE){
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			ItemStack item = p.getItemInHand();
			// lado holds the clicked block's data byte, copied into the replacement block by the
			// mossy, sticky and pumpkin rules so its data carries over.
			byte lado = event.getClickedBlock().getData();
			if (plugin.corecon.getBoolean("Blocks.mossy")&&item.getTypeId()==295){
				if (event.getClickedBlock().getTypeId()==4){
					// With more than one item the stack shrinks by one; otherwise the hand is
					// cleared. Either way the change runs in a sync task one tick later and
					// re-reads the held item then, so it acts on whatever the player holds at that
					// moment.
					if (p.getItemInHand().getAmount()>1){
					event.getClickedBlock().setTypeIdAndData(48, lado,true);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
						p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);}},1L);
					} else{
					event.getClickedBlock().setTypeIdAndData(48, lado,true);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.setItemInHand(null);}},1L);
					}
			}}
			if (plugin.corecon.getBoolean("Blocks.sticky")&&item.getTypeId()==341&&event.getClickedBlock().getTypeId()==33){
				if (p.getItemInHand().getAmount()>1){
					// Unlike the mossy and pumpkin conversions, this one passes false for physics.
					event.getClickedBlock().setTypeIdAndData(29, lado,false);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);}},1L);
				} else{
					event.getClickedBlock().setTypeIdAndData(29, lado,false);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.setItemInHand(null);}},1L);
			}}
			if (plugin.corecon.getBoolean("Blocks.pumpkin")&&item.getTypeId()==263&&event.getClickedBlock().getTypeId()==86){
				if (p.getItemInHand().getAmount()>1){
					event.getClickedBlock().setTypeIdAndData(91, lado,true);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);}},1L);
				} else{
					event.getClickedBlock().setTypeIdAndData(91, lado,true);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.setItemInHand(null);}},1L);
			}}
			if (plugin.corecon.getBoolean("Blocks.wool")&&item.getTypeId()==351&&event.getClickedBlock().getTypeId()==35){
				if (p.getItemInHand().getAmount()>1){
					// The new wool data is 15 minus the held item's data value, e.g. data 1 gives
					// wool data 14 and data 0 gives 15.
					event.getClickedBlock().setTypeIdAndData(35, (byte) (15-p.getItemInHand().getData().getData()),true);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);}},1L);
				} else{
					event.getClickedBlock().setTypeIdAndData(35, (byte) (15-p.getItemInHand().getData().getData()),true);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.setItemInHand(null);}},1L);
			}}
			if (plugin.corecon.getBoolean("Blocks.fence")&&item.getTypeId()==372&&event.getClickedBlock().getTypeId()==85){
				if (p.getItemInHand().getAmount()>1){
					// Only the type id is changed here; lado is not passed on.
					event.getClickedBlock().setTypeId(113);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);}},1L);
				} else{
					event.getClickedBlock().setTypeId(113);
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){public void run(){Player p = event.getPlayer();
					p.setItemInHand(null);}},1L);
			}}
			// Sitting needs the config key, one of eleven listed block ids and the player
			// sneaking; no held-item check applies.
			if (plugin.corecon.getBoolean("Blocks.sit")&&(event.getClickedBlock().getTypeId()==53||event.getClickedBlock().getTypeId()==44||event.getClickedBlock().getTypeId()==67||event.getClickedBlock().getTypeId()==108||event.getClickedBlock().getTypeId()==109||event.getClickedBlock().getTypeId()==114||event.getClickedBlock().getTypeId()==126||event.getClickedBlock().getTypeId()==128||event.getClickedBlock().getTypeId()==134||event.getClickedBlock().getTypeId()==135||event.getClickedBlock().getTypeId()==136)&&p.isSneaking()){
				// Distance is measured from the player's position to the block's corner location
				// and must be under 2.0.
				if (p.getLocation().distance(event.getClickedBlock().getLocation())<2.0){
					// plugin.sit is used as a set keyed by Player, with null stored as the value:
					// the first qualifying click adds the player and the next one removes them.
					if (!plugin.sit.containsKey(p)){
						plugin.sit.put(p, null);
						p.sendMessage(ChatColor.GOLD + "You are sitting. Do " + ChatColor.DARK_RED +" NOT " +ChatColor.GOLD+"teleport or you could corrupt your data.");
						// Adding 0.5 on x and z puts the player at the middle of the block's
						// footprint, at the block's own y.
						p.teleport(event.getClickedBlock().getLocation().add(0.5, 0, 0.5));}
						else{
							plugin.sit.remove(p);
							p.sendMessage(ChatColor.GOLD + "You are no longer sitting.");}
						}
		
							}}}}
}
