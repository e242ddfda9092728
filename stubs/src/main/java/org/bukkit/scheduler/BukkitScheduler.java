// Stand-in for Bukkit's scheduler: runs each task on the main thread once its delay in ticks has passed; the host advances the ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<Long> due = new ArrayList<Long>();
	private long ticks;
	private int lastId;

	/**
	 * Unlike Bukkit, a null plugin is accepted.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay){
		tasks.add(task);
		due.add(ticks + delay);
		return ++lastId;
	}

	public void tick(){
		ticks++;
		for(int i = 0; i < tasks.size();){
			if(due.get(i) <= ticks){
				due.remove(i);
				tasks.remove(i).run();
			}
			else {
				i++;
			}
		}
	}
}
