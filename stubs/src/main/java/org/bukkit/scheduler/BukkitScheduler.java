// Stand-in for the Bukkit API: repeating tasks, run as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<long[]> times = new ArrayList<long[]>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private long now;

	public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A delay below 1 never runs here; Bukkit runs such a task next tick.
		times.add(new long[] {now + delay, period});
		tasks.add(task);
	}

	public void cancelAllTasks() {
		times.clear();
		tasks.clear();
	}

	public void tick() {
		now++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (time[0] == now) {
				time[0] += time[1];
				tasks.get(i).run();
			}
		}
	}
}
