// Stand-in for the Minecraft server's console: loads the plugin that plugin.yml names, puts one player on the server and replays that player's actions.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.Packet;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	static final String USAGE = "usage: hold [MATERIAL [amount] [data]] | break MATERIAL [data] | click MATERIAL [data]"
			+ " | sneak | stand | creative | survival | op | deop | move | /label args... | console label args...";

	public final Server server = new Server();
	public final World world = new World();
	//the spot where actions set their block, within 2 blocks of the player
	public final Block block = new Block(world, 0, 64, 0);
	public final CraftPlayer player = new CraftPlayer(1, new Location(1, 64, 0));
	public final JavaPlugin plugin;
	//the server's own console, which may run every command
	public final List<String> consoleMessages = new ArrayList<String>();
	public final CommandSender console = new CommandSender(){
		public void sendMessage(String message){
			consoleMessages.add(message);
		}

		public boolean hasPermission(String name){
			return true;
		}
	};

	public StandInServer(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(server, new File(pluginsFolder, (String) description.get("name")));
		for(Object command : ((Map<?, ?>) description.get("commands")).keySet()){
			server.commands.put((String) command, plugin);
		}
		plugin.onEnable();
		player.op = true;
		server.players.add(player);
	}

	//runs one action, lets one tick pass and tells what it did
	public String act(String line){
		String[] words = line.trim().split("\\s+");
		player.messages.clear();
		consoleMessages.clear();
		world.drops.clear();
		player.getHandle().netServerHandler.sent.clear();
		StringBuilder report = new StringBuilder();
		try {
			switch(words[0]){
			case "hold":
				player.setItemInHand(words.length == 1 ? null : stack(words));
				break;
			case "break":
				set(words);
				BlockBreakEvent event = new BlockBreakEvent(block, player);
				server.getPluginManager().callEvent(event);
				if(event.isCancelled()){
					report.append("break cancelled\n");
				}
				else {
					// An uncancelled break only turns the block to air and drops nothing, where a
					// real server would also drop the block's item for a survival player, so every
					// drop an act reports comes from the plugin.
					block.setType(Material.AIR);
				}
				break;
			case "click":
				set(words);
				// Fires only the right-click-on-block action; a real server also fires interact
				// events for left clicks and clicks in the air.
				server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
				break;
			case "sneak":
			case "stand":
				player.sneaking = words[0].equals("sneak");
				break;
			case "creative":
			case "survival":
				player.gameMode = GameMode.valueOf(words[0].toUpperCase());
				break;
			case "op":
			case "deop":
				player.op = words[0].equals("op");
				break;
			case "move":
				server.getPluginManager().callEvent(new PlayerMoveEvent(player));
				break;
			case "console":
				server.dispatchCommand(console, line.trim().substring(8).trim());
				break;
			default:
				if(!words[0].startsWith("/")){
					return USAGE;
				}
				server.dispatchCommand(player, line.trim().substring(1));
			}
		}
		catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			return USAGE;
		}
		server.getScheduler().tick();
		for(String message : player.messages){
			report.append("chat: ").append(message).append('\n');
		}
		for(String message : consoleMessages){
			report.append("console: ").append(message).append('\n');
		}
		for(ItemStack drop : world.drops){
			report.append("dropped: ").append(drop).append('\n');
		}
		for(Packet packet : player.getHandle().netServerHandler.sent){
			report.append("packet: ").append(packet).append('\n');
		}
		return report.append("block: ").append(block.getType()).append(':').append(block.getData())
				.append("; hand: ").append(player.getItemInHand()).append("; at ").append(player.getLocation()).toString();
	}

	private ItemStack stack(String[] words){
		ItemStack stack = new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
		if(words.length > 3){
			stack.setDurability(Short.parseShort(words[3]));
		}
		return stack;
	}

	private void set(String[] words){
		block.setTypeIdAndData(Material.valueOf(words[1]).getId(), words.length > 2 ? Byte.parseByte(words[2]) : 0, false);
	}

	public static void main(String[] args) throws Exception {
		StandInServer console = new StandInServer(new File("plugins"));
		for(Recipe recipe : console.server.recipes){
			System.out.println("recipe: " + recipe);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()){
			System.out.println("> " + line);
			System.out.println(console.act(line));
		}
	}
}
