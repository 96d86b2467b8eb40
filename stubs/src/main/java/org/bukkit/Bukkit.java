/*
 * Stand-in for the Bukkit server API (no registry serves it): the online players, the one server
 * and its one world, and players joining and quitting, as the console and the tests drive them.
 */
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	static final Map<UUID, Player> players = new LinkedHashMap<>();
	public static final Server server = new Server();
	public static final World world = new World();
	/** Where players' messages are printed, as [NAME] text; none when null. */
	public static PrintStream out;

	public static Player getPlayer(UUID id) {
		return players.get(id);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static Player join(String name, String... permissions) {
		Player p = new Player(name, permissions);
		players.put(p.getUniqueId(), p);
		return p;
	}

	/** The player leaves: their menu closes, the quit event fires while they are still online. */
	public static void quit(Player p) {
		p.closeInventory();
		HandlerList.call(new PlayerQuitEvent(p));
		players.remove(p.getUniqueId());
	}
}
