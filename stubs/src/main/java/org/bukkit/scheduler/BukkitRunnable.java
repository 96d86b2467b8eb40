/*
 * Stand-in for the Bukkit server API: work to run once a number of server ticks have passed;
 * tick makes them pass.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	static final List<BukkitRunnable> waiting = new ArrayList<>();
	static long now;
	long due;

	public void runTaskLater(Plugin plugin, long ticks) {
		due = now + ticks;
		waiting.add(this);
	}

	public static void tick(int ticks) {
		for (int t = 0; t < ticks; t++) {
			now++;
			for (BukkitRunnable task : new ArrayList<>(waiting)) {
				if (task.due <= now) {
					waiting.remove(task);
					task.run();
				}
			}
		}
	}
}
