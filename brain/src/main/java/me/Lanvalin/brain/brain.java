/*
 * Bukkit plugin main class that seeds a default config of block and recipe switches on first
 * enable, registers itself and two listeners, then adds a crafting recipe for each Recipes.*
 * switch that reads true. The /db command flips the Blocks.* switches in the same config object
 * and saves after each flip. It never changes the Recipes.* switches, and recipes are only added
 * inside onEnable, so a recipe switch edited in the file takes effect on the next enable.
 */
package me.Lanvalin.brain;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class brain extends JavaPlugin implements Listener {

	/**
	 * Both listeners are built with this plugin when the instance is created, before onEnable
	 * runs, so they hold the plugin reference before the config is loaded.
	 */
	private BlockListener BlockListener = new BlockListener(this);
	private PlayerListener PlayerListener = new PlayerListener(this);
	/**
	 * Public per-player flag map that code holding this plugin can read and update.
	 */
	public Map<Player,Boolean> sit = new HashMap<Player, Boolean>();
	/**
	 * Config held by Bukkit; it is assigned in onEnable and then read and written by onCommand, so
	 * commands rely on onEnable having run first.
	 */
	FileConfiguration corecon;


	public void onEnable(){
		try {
			corecon = getConfig();
			// Defaults are written only when the whole Blocks section is absent. If a user deletes
			// a single key later, it is not restored, and getBoolean reads a missing key as false,
			// so that recipe is skipped.
			if (!corecon.contains("Blocks")){
				corecon.set("Blocks.gravel", true);
				corecon.set("Blocks.sand", true);
				corecon.set("Blocks.iron", true);
				corecon.set("Blocks.coal", true);
				corecon.set("Blocks.sticky",true);
				corecon.set("Blocks.mossy",true);
				corecon.set("Blocks.pumpkin",true);
				corecon.set("Blocks.fence",true);
				corecon.set("Blocks.wool",true);
				corecon.set("Blocks.sit", true);
				corecon.set("Recipes.book", true);
				corecon.set("Recipes.bedrock", true);
				corecon.set("Recipes.emerald", true);
				corecon.set("Recipes.enderportal", true);
				corecon.set("Recipes.mobspawner", true);
				corecon.set("Recipes.gravel", true);
				corecon.set("Recipes.expbottle", true);
				corecon.set("Recipes.saddle", true);
				corecon.set("Recipes.disks",true);
				corecon.set("Recipes.dye",true);
			}
			this.saveConfig();
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
		this.saveConfig();
		// Listener registration comes after the config is loaded and saved, so events handled from
		// this point see the stored switches.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(BlockListener, this);
		pm.registerEvents(PlayerListener, this);
		
		
		// Each recipe switch is checked once here; only keys that read exactly true register their
		// recipes.
		if (corecon.getBoolean("Recipes.dye") == true){
			coaltodye();
		}

		if (corecon.getBoolean("Recipes.expbottle") == true){
			Exp();
		}
		if (corecon.getBoolean("Recipes.saddle") == true){
			Saddle();
		}
		if (corecon.getBoolean("Recipes.gravel") == true){
			Gravel();
		}
		if (corecon.getBoolean("Recipes.mobspawner") == true){
			MobSpawner();
		}
		if (corecon.getBoolean("Recipes.book") == true){
			OldBook();
		}
		if (corecon.getBoolean("Recipes.bedrock") == true){
			Bedrock();
		}
		if (corecon.getBoolean("Recipes.enderportal") == true){
			EnderPortal();
		}
		// One switch adds all eleven disk recipes together.
		if(corecon.getBoolean("Recipes.disks") == true){
			Disk1();
			Disk2();
			Disk3();
			Disk4();
			Disk5();
			Disk6();
			Disk7();
			Disk8();
			Disk9();
			Disk10();
			Disk11();
		}
		// The emerald switch adds the four chainmail armour recipes, each made from emeralds.
		if (corecon.getBoolean("Recipes.emerald") == true){
			ChainHelmet();
			ChainChest();
			ChainLegs();
			ChainBoots();
		}
	}	//onenable

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args ) {
		if (commandLabel.equalsIgnoreCase("db")){
			if (sender.hasPermission("db.blocks")){
				// The help page is shown when there are no arguments or when the first one is
				// help. Any other first word that matches none of the branches below sends nothing
				// at all.
				if (args.length >= 1 && !args[0].equalsIgnoreCase("help")){
					if (args[0].equalsIgnoreCase("gravel")){
						// Each toggle reads the current value and stores its opposite, then saves
						// at once so the file matches memory. A missing key reads as false, so the
						// first toggle of an absent key sets it to true and reports enabled.
						if (corecon.getBoolean("Blocks.gravel") == true){
							corecon.set("Blocks.gravel", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.GRAY + "The Gravel tweaking is disabled");
						}
						else {
							corecon.set("Blocks.gravel", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.GRAY + "The Gravel tweaking is enabled");
						}
					}
					else if (args[0].equalsIgnoreCase("sand")){
						if (corecon.getBoolean("Blocks.sand") == true){
							corecon.set("Blocks.sand", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.YELLOW + "The Sand tweaking is disabled");
						}
						else {
							corecon.set("Blocks.sand", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.YELLOW + "The Sand tweaking is enabled");
						}
					}
					else if (args[0].equalsIgnoreCase("coal")){
						if (corecon.getBoolean("Blocks.coal") == true){
							corecon.set("Blocks.coal", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.DARK_GRAY + "The coal tweaking is disabled");
						}
						else {
							corecon.set("Blocks.coal", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.DARK_GRAY + "The coal tweaking is enabled");
						}
					}
					else if (args[0].equalsIgnoreCase("iron")){
						if (corecon.getBoolean("Blocks.iron") == true){
							corecon.set("Blocks.iron", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.UNDERLINE + "The iron tweaking is disabled");
						}
						else {
							corecon.set("Blocks.iron", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.UNDERLINE + "The iron tweaking is enabled");
						}
					}
					else if (args[0].equalsIgnoreCase("sticky")){
						if (corecon.getBoolean("Blocks.sticky") == true){
							corecon.set("Blocks.sticky", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.GREEN + "The Sticky Pistons tweaking is disabled");
						}
						else {
							corecon.set("Blocks.sticky", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.GREEN + "The Sticky Pistons tweaking is enabled");
						}
					}
					else if (args[0].equalsIgnoreCase("mossy")){
						if (corecon.getBoolean("Blocks.mossy") == true){
							corecon.set("Blocks.mossy", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.DARK_GREEN + "The Mossy Cobblestone tweaking is disabled");
						}
						else {
							corecon.set("Blocks.mossy", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.DARK_GREEN + "The Mossy Cobblestone tweaking is enabled");
						}
					}
					else if (args[0].equalsIgnoreCase("pumpkin")){
						if (corecon.getBoolean("Blocks.pumpkin") == true){
							corecon.set("Blocks.pumpkin", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.GOLD + "The Pumpkin tweaking is disabled");
						}
						else {
							corecon.set("Blocks.pumpkin", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.GOLD + "The Pumpkin tweaking is enabled");
						}
					}
					else if (args[0].equalsIgnoreCase("fence")){
						if (corecon.getBoolean("Blocks.fence") == true){
							corecon.set("Blocks.fence", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.DARK_RED + "The Netherfence tweaking is disabled");
						}
						else {
							corecon.set("Blocks.fence", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.DARK_RED + "The Netherfence tweaking is enabled");
						}
					}
					else if (args[0].equalsIgnoreCase("wool")){
						if (corecon.getBoolean("Blocks.wool") == true){
							corecon.set("Blocks.wool", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.ITALIC + "The Wool tweaking is disabled");
						}
						else {
							corecon.set("Blocks.wool", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.ITALIC + "The Wool tweaking is enabled");
						}

					}
					else if (args[0].equalsIgnoreCase("sit")){
						if (corecon.getBoolean("Blocks.sit") == true){
							corecon.set("Blocks.sit", false);
							this.saveConfig();
							sender.sendMessage(ChatColor.ITALIC + "The Sit tweaking is disabled");
						}
						else {
							corecon.set("Blocks.sit", true);
							this.saveConfig();
							sender.sendMessage(ChatColor.ITALIC + "The Sit tweaking is enabled");
						}

					}
				}
				else{
					sender.sendMessage(ChatColor.AQUA + "\n"+
							"-------Deadend Blocks Help-------\n\n" +
							ChatColor.GREEN + "/db or /db help => Shows this page\n"+
							"/db gravel => Toggle gravel tweaking\n");
				}
			}
			else if (corecon.getBoolean("hidden") == true){
				sender.sendMessage("Unknown command. Type ''help'' for help.");
			}
			else{
				sender.sendMessage(ChatColor.DARK_RED + "You don't have permissions to do this.");
			}
		}
		return false;
	}

	public void Bedrock(){
		// Nine obsidian fill every slot of a 3x3 grid, so this recipe only matches in a crafting
		// table.
		ShapelessRecipe recipe = new ShapelessRecipe(new ItemStack(Material.BEDROCK,1));

		recipe.addIngredient(9,Material.OBSIDIAN);
		this.getServer().addRecipe(recipe);
	}
	

	public void coaltodye(){
		// Durability is set to 0 so the result is the ink sack with data value 0; a single coal
		// makes one.
		ItemStack dye = new ItemStack(Material.INK_SACK,1);
		dye.setDurability((short) 0);
		ShapelessRecipe recipe = new ShapelessRecipe(dye);
		recipe.addIngredient(1,Material.COAL);
		this.getServer().addRecipe(recipe);
	}

	public void Saddle(){
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.SADDLE,1));
		// Z has no ingredient assigned, and Bukkit treats unassigned shape characters as empty
		// slots. The grid is leather across the top and string in the other five slots, with the
		// centre empty.
		recipe.shape("AAA","BZB","BBB");
		recipe.setIngredient('A', Material.LEATHER);
		recipe.setIngredient('B', Material.STRING);
		this.getServer().addRecipe(recipe);	
	}

	public void Exp(){
		// Ingredients are 3 + 1 + 2 + 2 + 1 = 9, so every slot of a crafting table grid is used.
		ShapelessRecipe recipe = new ShapelessRecipe(new ItemStack(Material.EXP_BOTTLE,1));
		recipe.addIngredient(3,Material.GHAST_TEAR);
		recipe.addIngredient(1,Material.POTION);
		recipe.addIngredient(2,Material.FIREBALL);
		recipe.addIngredient(2,Material.BLAZE_POWDER);
		recipe.addIngredient(1,Material.GOLD_NUGGET);
		this.getServer().addRecipe(recipe);
	}
	public void OldBook(){
		ShapelessRecipe recipe = new ShapelessRecipe(new ItemStack(Material.BOOK,1));
		// Three paper, shapeless, so the recipe also fits the 2x2 inventory grid.
		recipe.addIngredient(3,Material.PAPER);
		this.getServer().addRecipe(recipe);	
	}
	public void Gravel(){
		// One cobblestone yields two gravel.
		ShapelessRecipe recipe = new ShapelessRecipe(new ItemStack(Material.GRAVEL,2));
		recipe.addIngredient(1,Material.COBBLESTONE);
		this.getServer().addRecipe(recipe);
	}
	public void MobSpawner(){
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.MOB_SPAWNER,1));
		// Blaze powder goes in the corners, iron fence on the four edges and bedrock in the
		// centre. When the bedrock switch is on, that centre piece can itself be crafted from nine
		// obsidian.
		recipe.shape("ACA", "CBC", "ACA");
		recipe.setIngredient('A', Material.BLAZE_POWDER);
		recipe.setIngredient('B', Material.BEDROCK);
		recipe.setIngredient('C', Material.IRON_FENCE);
		this.getServer().addRecipe(recipe);
	}
	
	public void ChainHelmet(){
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_HELMET,1));
		// A is never assigned, so those slots stay empty. Emeralds fill the middle row plus the
		// two bottom corners, five in all.
		recipe.shape("AAA","BBB","BAB");
		recipe.setIngredient('B', Material.EMERALD);
		this.getServer().addRecipe(recipe);
	}
	public void ChainChest(){
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_CHESTPLATE,1));
		// Only the top centre is empty, so the chestplate takes eight emeralds.
		recipe.shape("BAB","BBB","BBB");
		recipe.setIngredient('B', Material.EMERALD);
		this.getServer().addRecipe(recipe);
	}
	public void ChainLegs(){
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_LEGGINGS,1));
		// The top row is full and the centre column is empty below it, so the leggings take seven
		// emeralds.
		recipe.shape("BBB","BAB","BAB");
		recipe.setIngredient('B', Material.EMERALD);
		this.getServer().addRecipe(recipe);
	}
	public void ChainBoots(){
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_BOOTS,1));
		// The top row and centre column are empty, leaving four emeralds in the lower corners of
		// the side columns.
		recipe.shape("AAA","BAB","BAB");
		recipe.setIngredient('B', Material.EMERALD);
		this.getServer().addRecipe(recipe);
	}
	
	public void EnderPortal(){
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.ENDER_PORTAL_FRAME,1));
		// The top row is diamond, eye of ender, diamond; the middle row is three emeralds and the
		// bottom row is three end stone.
		recipe.shape("CDC","BBB","AAA");
		recipe.setIngredient('A', Material.ENDER_STONE);
		recipe.setIngredient('B', Material.EMERALD);
		recipe.setIngredient('C', Material.DIAMOND);
		recipe.setIngredient('D', Material.EYE_OF_ENDER);
		this.getServer().addRecipe(recipe);
	}
	
	public void Disk1(){
		// The result is looked up by numeric material id. Every disk recipe uses the same ring:
		// gold ingots in the corners, coal on the edges and one centre item. Here the centre is an
		// ink sack restricted to data value 11 by the third setIngredient argument.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2256),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,11);
		this.getServer().addRecipe(recipe);
	}
	public void Disk2(){
		// Same ring as the first disk; the centre ink sack must have data value 2.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2257),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,2);
		this.getServer().addRecipe(recipe);
	}
	public void Disk3(){
		// Same ring; the centre ink sack must have data value 9.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2258),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,9);
		this.getServer().addRecipe(recipe);
	}
	public void Disk4(){
		// Same ring; the centre ink sack must have data value 1.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2259),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,1);
		this.getServer().addRecipe(recipe);
	}
	public void Disk5(){
		// Same ring; the centre ink sack must have data value 10.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2260),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,10);
		this.getServer().addRecipe(recipe);
	}
	public void Disk6(){
		// Same ring; the centre ink sack must have data value 4.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2261),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,4);
		this.getServer().addRecipe(recipe);
	}
	public void Disk7(){
		// Same ring; the centre ink sack must have data value 13.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2262),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,13);
		this.getServer().addRecipe(recipe);
	}
	public void Disk8(){
		// Same ring; the centre ink sack must have data value 0, the same value the coal-to-dye
		// recipe produces.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2263),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,0);
		this.getServer().addRecipe(recipe);
	}
	public void Disk9(){
		// Same ring; the centre ink sack must have data value 15.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2264),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.INK_SACK,15);
		this.getServer().addRecipe(recipe);
	}
	public void Disk10(){
		// Same ring, but the centre takes an emerald of any data value instead of an ink sack.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2265),1));
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('A', Material.GOLD_INGOT);
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C',Material.EMERALD);
		this.getServer().addRecipe(recipe);
	}
	public void Disk11(){
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.getMaterial(2266),1));
		// A has no ingredient, so the corners stay empty. Four coal on the edges around a diamond
		// make this disk.
		recipe.shape("ABA","BCB","ABA");
		recipe.setIngredient('B', Material.COAL);
		recipe.setIngredient('C', Material.DIAMOND);
		this.getServer().addRecipe(recipe);
	}
	



}	//class
