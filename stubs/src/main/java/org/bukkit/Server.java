/*
 * Stand-in for the Bukkit server: it loads the plug-in as a server does, from the plugin.yml on its
 * class path (main class and commands), enables it, and hands it the commands plugin.yml lists.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final PluginManager manager = new PluginManager();
	final List<String> commands = new ArrayList<>();
	JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return manager;
	}

	public JavaPlugin load() throws Exception {
		String main = null;
		boolean inCommands = false;
		commands.clear();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				Server.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String key = line.trim().split(":")[0];
				if (key.isEmpty() || key.startsWith("#")) {
					continue;
				}
				if (!line.startsWith(" ")) {
					inCommands = key.equals("commands");
					if (key.equals("main")) {
						main = line.substring(line.indexOf(':') + 1).trim();
					}
				} else if (inCommands && line.startsWith("  ") && !line.startsWith("   ")) {
					commands.add(key.toLowerCase());
				}
			}
		}
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	/** Returns false when plugin.yml lists no such command. */
	public boolean dispatch(Player p, String label, String[] args) {
		if (!commands.contains(label.toLowerCase())) {
			return false;
		}
		plugin.onCommand(p, new Command(), label, args);
		return true;
	}
}
