/*
 * Stand-in for the Bukkit server API: registers a plug-in's listeners with the event dispatch.
 */
package org.bukkit.plugin;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
	public void registerEvents(Listener listener, Plugin plugin) {
		HandlerList.register(listener, plugin);
	}
}
