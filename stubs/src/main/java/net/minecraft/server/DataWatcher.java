// Stand-in for the Minecraft server's DataWatcher: the metadata an entity shows its watchers.
package net.minecraft.server;

import java.util.ArrayList;

public class DataWatcher {
	private final ArrayList<WatchableObject> watched = new ArrayList<WatchableObject>();

	public ArrayList<WatchableObject> b(){
		return watched;
	}
}
