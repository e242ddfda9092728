// Stand-in for Bukkit's JavaPlugin: the server it runs on, and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void initialize(Server server, File dataFolder){
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer(){
		return server;
	}

	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration();
			try {
				if(configFile.exists()){
					config.load(configFile);
				}
			}
			catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig(){
		try {
			getConfig().save(configFile);
		}
		catch (IOException e) {
			// A failed save throws here, whereas Bukkit's saveConfig logs the error and returns.
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
