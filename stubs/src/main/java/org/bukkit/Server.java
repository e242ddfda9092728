// Stand-in for Bukkit's Server: its plugin manager, scheduler, recipes, online players and the commands plugins declare.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final List<Recipe> recipes = new ArrayList<Recipe>();
	public final List<Player> players = new ArrayList<Player>();
	public final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}

	public boolean addRecipe(Recipe recipe){
		return recipes.add(recipe);
	}

	public Player[] getOnlinePlayers(){
		return players.toArray(new Player[0]);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.split(" ");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if(plugin == null){
			return false;
		}
		// onCommand's result is dropped: Bukkit sends plugin.yml's usage text when it is false,
		// and this never does.
		plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
