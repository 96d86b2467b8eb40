/*
 * Stand-in for a server's console: loads the plug-in from plugin.yml on the class path, enables it,
 * then reads one action a line from standard input (UTF-8) until it ends, and disables it. Every
 * message a player gets is printed as [NAME] text, and every menu when it opens and after each
 * click while it stays open. See README for the lines it reads.
 */
package stubs;

import fw.group.Group;
import fw.group.Lobby;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Console {
	static PrintStream out;

	public static void main(String[] args) throws Exception {
		out = new PrintStream(System.out, true, "UTF-8");
		Bukkit.out = out;
		JavaPlugin plugin = Bukkit.server.load();
		Map<Player, Inventory> shown = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			Player clicked = null;
			try {
				clicked = run(line.split("\\s+"));
			} catch (RuntimeException e) {
				out.println("? cannot do: " + line + " (" + e + ")");
			}
			for (Player p : Bukkit.getOnlinePlayers()) {
				Inventory open = p.getOpenInventory();
				if (open != null && (open != shown.get(p) || p == clicked)) {
					print(p.getName() + ": " + open.getTitle(), open);
				}
				shown.put(p, open);
			}
		}
		plugin.onDisable();
	}

	/** Carries out one line; returns the player who clicked, if any. */
	static Player run(String[] w) {
		switch (w[0]) {
		case "join":
			for (Player p : Bukkit.getOnlinePlayers()) {
				if (p.getName().equals(w[1])) {
					throw new IllegalArgumentException(w[1] + " is online already");
				}
			}
			Bukkit.join(w[1], Arrays.copyOfRange(w, 2, w.length));
			return null;
		case "click":
			player(w[1]).click(Integer.parseInt(w[2]), w.length > 3 && w[3].equals("shift"));
			return player(w[1]);
		case "close":
			player(w[1]).closeInventory();
			return null;
		case "quit":
			Bukkit.quit(player(w[1]));
			return null;
		case "lobby":
			Lobby lobby = new Lobby(w[1]);
			for (int i = 2; i < w.length; i++) {
				String[] group = w[i].split(":");
				new Group(lobby, group[0], Integer.parseInt(group[1]));
			}
			return null;
		case "enter":
			Lobby.getLobby(w[2]).Join(player(w[1]));
			return null;
		case "leave":
			Lobby.AutoLeave(player(w[1]), false);
			return null;
		case "task":
			Group group = Group.SearchPlayerInGroup(player(w[1]));
			if (group == null) {
				throw new IllegalArgumentException(w[1] + " is in no group");
			}
			Lobby.RunTask(w[2], group, w.length > 3 ? w[3] : null, player(w[1]));
			return null;
		case "pickup":
			player(w[1]).pickup(new Item(new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3]), (short) 0, (byte) 0)));
			return null;
		case "exp":
			player(w[1]).gainExp(Integer.parseInt(w[2]));
			return null;
		// Server ticks pass only when a tick line asks for them, unlike a running Bukkit server,
		// which advances them by itself about twenty times a second, so tasks scheduled with
		// runTaskLater stay waiting until such a line comes.
		case "tick":
			BukkitRunnable.tick(Integer.parseInt(w[1]));
			return null;
		case "show":
			Player p = player(w[1]);
			Group in = Group.SearchPlayerInGroup(p);
			print(p.getName() + ": exp " + p.getTotalExperience() + ", group " + (in == null ? "none" : in.GetDisplay()),
					p.getInventory());
			return null;
		default:
			if (w.length < 2 || !w[1].startsWith("/")) {
				throw new IllegalArgumentException("unknown line");
			}
			String label = w[1].substring(1);
			if (!Bukkit.server.dispatch(player(w[0]), label, Arrays.copyOfRange(w, 2, w.length))) {
				player(w[0]).sendMessage("Unknown command: /" + label);
			}
			return null;
		}
	}

	static Player player(String name) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		throw new IllegalArgumentException("no player " + name + " online");
	}

	static void print(String title, Inventory inv) {
		out.println("== " + title);
		for (int slot = 0; slot < inv.getSize(); slot++) {
			ItemStack i = inv.getItem(slot);
			if (i != null) {
				StringBuilder s = new StringBuilder("  " + slot + ": " + i.getType() + " x" + i.getAmount());
				if (i.getItemMeta().getDisplayName() != null) {
					s.append(" " + i.getItemMeta().getDisplayName());
				}
				if (i.getItemMeta().getLore() != null) {
					for (String l : i.getItemMeta().getLore()) {
						s.append(" | " + l);
					}
				}
				out.println(ChatColor.stripColor(s.toString()));
			}
		}
	}
}
