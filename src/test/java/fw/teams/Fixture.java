package fw.teams;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;

/** Starts the plug-in from plugin.yml on the stand-in server before each test, and stops it after. */
public abstract class Fixture {
	Dmain d;

	@Before
	public void enable() throws Exception {
		Fwteam.teamlist.clear();
		PublicTeam.pblist.clear();
		AcceptList.acclist.clear();
		PublicTeam.r = new Random(1);
		Fwteam.ran = new Random(1);
		d = (Dmain) Bukkit.server.load();
	}

	@After
	public void disable() {
		d.onDisable();
		for (Player p : new ArrayList<>(Bukkit.getOnlinePlayers())) {
			Bukkit.quit(p);
		}
	}

	static Player join(String name, String... permissions) {
		return Bukkit.join(name, permissions);
	}

	/** The player types /LINE. */
	static void cmd(Player p, String line) {
		String[] w = line.split(" ");
		assertTrue(Bukkit.server.dispatch(p, w[0], Arrays.copyOfRange(w, 1, w.length)));
	}

	static boolean told(Player p, String text) {
		for (String m : p.messages) {
			if (m.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The display name in a slot of the menu open on the player's screen, null when empty. */
	static String at(Player p, int slot) {
		ItemStack i = p.getOpenInventory().getItem(slot);
		return i == null ? null : ChatColor.stripColor(i.getItemMeta().getDisplayName());
	}

	/** The player shift-clicks a stone in their own inventory; true when it stays there. */
	static boolean keptOnShiftClick(Player p) {
		p.getInventory().setItem(0, new ItemStack(Material.STONE, 1, (short) 0, (byte) 0));
		p.click(p.getOpenInventory().getSize(), true);
		return p.getInventory().getItem(0) != null;
	}

	/** A leader of a new team of the given size, made through /fwzd and the size menu. */
	static Player leader(String name, int size, String... permissions) {
		List<String> all = new ArrayList<>(Arrays.asList(permissions));
		all.add("fwteam.create");
		all.add("fwteam.create." + size);
		Player p = join(name, all.toArray(new String[0]));
		cmd(p, "fwzd " + name + "s");
		p.click(8 + size);
		return p;
	}

	/** A new player invited by the leader who accepts. */
	static Player member(Player leader, String name) {
		Player p = join(name);
		cmd(leader, "fyq " + name);
		cmd(p, "faccept");
		return p;
	}

	/** The leader publishes the team from the menu; returns the room number told. */
	static int publish(Player leader) {
		cmd(leader, "fwzd");
		leader.click(11);
		String told = leader.messages.get(leader.messages.size() - 1);
		return Integer.parseInt(told.substring(told.indexOf("房间号： ") + 5));
	}

	/** The leader clicks a slot of the settings menu and closes it. */
	static void settings(Player leader, int slot) {
		cmd(leader, "fwzd");
		leader.click(9);
		leader.click(slot);
		leader.closeInventory();
	}
}
