/*
 * Adjusts block-break drops and right-click block conversions for players who are not in creative
 * mode. Each feature is enabled by a boolean key under "Blocks." in plugin.corecon. On a break,
 * holding item 284 on gravel or sand cancels the event and drops one chosen item, while holding
 * item 285 on coal or iron ore rolls 1 to 1000 to pick extra drops. On a right-click, certain held
 * items convert the clicked block and one is taken from the stack a tick later.
 * Sneak-right-clicking a listed block id adds or removes the player in plugin.sit.
 */
package me.Lanvalin.brain;

import java.util.ArrayList;
import java.util.Random;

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
 * Registered listener whose handlers read config and shared state through the plugin reference set
 * in the constructor.
 */
@SuppressWarnings("unused")
public class BlockListener implements Listener{
	//------------------------------------------------------------
	//VARIABLES
	//------------------------------------------------------------
	
	//LINKS TO BRAIN.JAVA
		public brain plugin;
	
	/**
	 * DataWatcher subclass whose b() override reports a single watchable entry that carries the
	 * byte given at construction.
	 */
	public static class ChairWatcher extends DataWatcher {
		 
        private byte metadata; 
		/**
		 * Stores the byte that each later call to b() wraps.
		 */
		public ChairWatcher(byte metadata){
                this.metadata = metadata;
        } 
        
		/**
		 * Builds a new one-element list on every call, so callers never share a list between
		 * calls.
		 */
		@Override
		public ArrayList<WatchableObject> b(){
                ArrayList<WatchableObject> list = new ArrayList<WatchableObject>(); 
                WatchableObject wo = new WatchableObject(0, 0, metadata); 
                list.add(wo);
                return list;
        }
 
	}
	
	//metadata for sitting
	public byte metadata;
	//------------------------------------------------------------
	//CONSTRUCTOR
	//------------------------------------------------------------
		
	//constructor
	public BlockListener(brain instance){
		// The handlers depend on this reference for corecon, the sit map and the scheduler, so it
		// must be set before any event arrives.
		plugin = instance;
	}
	
	//------------------------------------------------------------
	//EVENTS
	//------------------------------------------------------------
	
	//event to handle block breaks
	@EventHandler(priority=EventPriority.NORMAL)
	public void breakblock(BlockBreakEvent e){
		//random number generator
		Random num = new Random();
		//holds the rolled value
		int prob = 0;
		//grabs player data
		Player p = e.getPlayer();
		//gets the id of the item in hand
		int item = p.getItemInHand().getTypeId();
		//creative mode players are skipped
		if(p.getGameMode() != GameMode.CREATIVE){
			//gravel
			if(e.getBlock().getType() == Material.GRAVEL){
				// The block is cleared and the event cancelled, so the normal drop is replaced by
				// a single item 318.
				if(item == 284 && plugin.corecon.getBoolean("Blocks.gravel")){
					e.getBlock().setType(Material.AIR);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(318));
					e.setCancelled(true);
					}
			//sand
			}else if(e.getBlock().getType() == Material.SAND){
				// Works like the gravel branch but drops item 20 and is gated by its own config
				// key.
				if(item == 284 && plugin.corecon.getBoolean("Blocks.sand")){
					e.getBlock().setType(Material.AIR);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(20));
					e.setCancelled(true);
				}
			//coal ore
			}else if(e.getBlock().getType() == Material.COAL_ORE){
				// This event is not cancelled, so the block still breaks normally and the rolled
				// items are dropped on top of that; the loop body runs once.
				if(item == 285 && plugin.corecon.getBoolean("Blocks.coal")){
					//for loop to generate multiple items if required by this block
					for(int counter=1; counter<=1; counter++){
						//roll a number from 1 to 1000
						prob = 1+num.nextInt(1000);
							//if the number is in this range, it drops two coal
							if(prob>0 && prob<=500){
								// 1+nextInt(1000) gives 1 to 1000, so this branch takes 500 of the
								// 1000 values and drops two of item 263.
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(263));
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(263));
							//this drops 1 coal
							}else if(prob>500 && prob<=900){
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(263));
							//drops coal + Life cookie
							}else if(prob>900 && prob<1000){
								// Covers 901 to 999, which is 99 values, because 1000 is handled
								// by the next branch.
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(263));
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(263));
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(263));
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(357));
								e.getPlayer().sendMessage(ChatColor.GREEN + "Hey! A cookie! Take a rest :3.");
							//this drops a diamond for 1/1000 chances
							}else if(prob == 1000){
								// Only a roll of exactly 1000 reaches this branch, a 1 in 1000
								// chance.
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(264));
								e.getPlayer().sendMessage(ChatColor.AQUA + "You carefully remove the diamond within the coal.");
							}
					}
					//makes sure no other checks are done
					return;
				}
			//Iron here	
			}else if(e.getBlock().getType() == Material.IRON_ORE){
				// Uses the same roll as the coal branch, but the last range is 901 to 1000
				// inclusive, so all 1000 values drop something.
				if(item == 285 && plugin.corecon.getBoolean("Blocks.iron")){
					for(int counter=1; counter<=1; counter++){
						prob = 1+num.nextInt(1000);
							//this drops 1 iron
							if(prob>0 && prob<=500){
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(265));
							//this drops 1 iron ore
							}else if(prob>500 && prob<=900){
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(15));
							//drops two iron + Life cookie
							}else if(prob>900 && prob<=1000){
								// A roll of 950, for example, lands here and drops two of item 265
								// and one of item 357.
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(265));
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(265));
								e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(357));
								e.getPlayer().sendMessage(ChatColor.GREEN + "Hey! A cookie! Take a rest :3.");
							}
					}
					return;
				}
			}else if(item == 318 && e.getBlock().getTypeId() == 20){
				e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(20));
			}else if(item == 318){
				// With item 318 in hand, only block id 102 gets an extra drop of itself, and any
				// other block id gets nothing.
				if(e.getBlock().getTypeId() == 102){
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(102));
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event)
	{
	   final Player p = event.getPlayer();
		// Creative players skip every interaction feature below, including sitting.
		if(p.getGameMode() != GameMode.CREATIVE){

	   // Any other action, such as a left-click or a click in the air, does nothing.
	   if (event.getAction() == Action.RIGHT_CLICK_BLOCK)
	   {
		   ItemStack item = p.getItemInHand();
		   // The clicked block's data value is copied onto most converted blocks, so the new block
		   // keeps the same data value.
		   byte lado = event.getClickedBlock().getData();
		   
		   //mossy cobblestone logic
		   if(plugin.corecon.getBoolean("Blocks.mossy")){
			   // The config check comes first, so a disabled feature ignores the item and block
			   // entirely.
			   if(item.getTypeId() == 295){
			   if(event.getClickedBlock().getTypeId() == 4){
				   if( p.getItemInHand().getAmount() > 1){
					   //48 = mossy cobblestone
					   event.getClickedBlock().setTypeIdAndData(48, lado, true);
					    // The stack change is deferred one tick through the sync scheduler, so it
					    // runs on the main thread after this event has been handled.
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
					        }
					    }, 1L);
				   }
				   //quantity = 1
				   else{
					   //48 = mossy cobblestone
					   event.getClickedBlock().setTypeIdAndData(48, lado, true);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            // With one item left, the hand is emptied instead of being set to
					            // an amount of zero.
					            player.setItemInHand(null);
					        }
					    }, 1L);
				   }
				 }
				}
			}
		   // Unlike the other conversions, this one passes false for the physics flag, so the
		   // block is placed without a physics update.
		   if(plugin.corecon.getBoolean("Blocks.sticky")){
			   if(item.getTypeId() == 341){
			   if(event.getClickedBlock().getTypeId() == 33){
				   //quantity > 1
				   if(p.getItemInHand().getAmount() > 1){
					   event.getClickedBlock().setTypeIdAndData(29, lado, false);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
					        }
					    }, 1L);
				   }
				   //quantity = 1
				   else{
					   event.getClickedBlock().setTypeIdAndData(29, lado, false);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.setItemInHand(null);
					        }
					    }, 1L);
				   }
				 }
			   }
		   }
		   
		   //pumpkin logic
		   if(plugin.corecon.getBoolean("Blocks.pumpkin")){
			   // Follows the same pattern as the mossy branch: holding item 263 on block 86 turns
			   // it into block 91 and uses one item.
			   if(item.getTypeId() == 263){
			   if(event.getClickedBlock().getTypeId() == 86){
				   if( p.getItemInHand().getAmount() > 1){
					   //91 = jack o'lantern
					   event.getClickedBlock().setTypeIdAndData(91, lado, true);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
					        }
					    }, 1L);
				   }
				   //quantity = 1
				   else{
					   //91 = jack o'lantern
					   event.getClickedBlock().setTypeIdAndData(91, lado, true);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.setItemInHand(null);
					        }
					    }, 1L);
				   }
				 }
				}
			}
		   //super wool logic
		   if(plugin.corecon.getBoolean("Blocks.wool")){
			   if(item.getTypeId() == 351){
			   // The dye's data value is mirrored into wool data, for example dye data 1 becomes
			   // wool data 15 - 1 = 14, while the block id stays 35.
			   if(event.getClickedBlock().getTypeId() == 35){
				   //quantity > 1
				   if( p.getItemInHand().getAmount() > 1){
					   //dye data values are the reverse of wool colours
					   event.getClickedBlock().setTypeIdAndData(35, (byte) (15 - p.getItemInHand().getData().getData()), true);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
					        }
					    }, 1L);
				   }
				   //quantity = 1
				   else{
					   event.getClickedBlock().setTypeIdAndData(35, (byte) (15 - p.getItemInHand().getData().getData()), true);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.setItemInHand(null);
					        }
					    }, 1L);
				   }
				 }
			   }
		   }
		   //fencewall logic
		   if(plugin.corecon.getBoolean("Blocks.fence")){
			   if(item.getTypeId() == 372){
			   if(event.getClickedBlock().getTypeId() == 85){
				   //quantity > 1
				   if( p.getItemInHand().getAmount() > 1){
					   // setTypeId sets no data, so the data value read into lado is not carried
					   // over here.
					   event.getClickedBlock().setTypeId(113);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
					        }
					    }, 1L);
				   }
				   //quantity = 1
				   else{
					   event.getClickedBlock().setTypeId(113);
					    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					        public void run() {
					            final Player player = event.getPlayer();
					            player.setItemInHand(null);
					        }
					    }, 1L);
				   }
				 }
			   }
		   }
		   //sitting on stairs and slabs
		   if(plugin.corecon.getBoolean("Blocks.sit")){
		   // Lists the eleven block ids that can be sat on, and no held item is needed.
		   if(event.getClickedBlock().getTypeId() == 53 || event.getClickedBlock().getTypeId() == 44 
				   || event.getClickedBlock().getTypeId() == 67 || event.getClickedBlock().getTypeId() == 108 
				   || event.getClickedBlock().getTypeId() == 109 || event.getClickedBlock().getTypeId() == 114 
				   || event.getClickedBlock().getTypeId() == 126 || event.getClickedBlock().getTypeId() == 128 
				   || event.getClickedBlock().getTypeId() == 134 || event.getClickedBlock().getTypeId() == 135 
				   || event.getClickedBlock().getTypeId() == 136 ){
			   if(p.isSneaking()){
			   // Distance is measured to the block's corner location, so the player has to be
			   // within 2 blocks of that point.
			   if(p.getLocation().distance(event.getClickedBlock().getLocation()) < 2){
			   // Entries are stored with a null value, so the sitting state is tested by key
			   // presence and not by get().
			   if(!plugin.sit.containsKey(p)){
				   plugin.sit.put(p, null);
				   p.sendMessage(ChatColor.GOLD + "You are sitting. Do " + ChatColor.DARK_RED + " NOT " + ChatColor.GOLD + "teleport or you could corrupt your data.");
				   // Adding 0.5 on x and z moves the player to the centre of the block's top face
				   // at the block's own y.
				   p.teleport(event.getClickedBlock().getLocation().add(0.5, 0, 0.5));
			   }else{
				   // A second sneak-right-click on any listed block within range only clears the
				   // entry and does not teleport the player.
				   plugin.sit.remove(p);
				   p.sendMessage(ChatColor.GOLD + "You are no longer sitting.");
			   }
			   }
			   }
		   }
		   }
	   }
		}
	}
}
