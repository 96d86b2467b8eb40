/*
 * Stand-in for the Bukkit server API: a plug-in.
 */
package org.bukkit.plugin;

public interface Plugin {
}
