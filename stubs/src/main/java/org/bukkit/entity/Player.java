/*
 * Stand-in for the Bukkit server API: an online player with permissions, a 36-slot inventory, exp,
 * a place in the world and the menu open on their screen. click, pickup and gainExp are what the
 * player does in the game, each firing the event a server fires.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	final String name;
	final UUID id = UUID.randomUUID();
	final Set<String> permissions;
	final Inventory inventory = new Inventory(36, "inventory");
	final Location location = new Location();
	Inventory open;
	int exp;
	/** Every message the player got, colour codes removed. */
	public final List<String> messages = new ArrayList<>();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public void sendMessage(String message) {
		messages.add(ChatColor.stripColor(message));
		if (Bukkit.out != null) {
			Bukkit.out.println("[" + name + "] " + ChatColor.stripColor(message));
		}
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void openInventory(Inventory inv) {
		closeInventory();
		open = inv;
	}

	public void closeInventory() {
		Inventory closed = open;
		if (closed != null) {
			open = null;
			HandlerList.call(new InventoryCloseEvent(closed));
		}
	}

	public void updateInventory() {
	}

	public Inventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return Bukkit.world;
	}

	public Location getLocation() {
		return location;
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void giveExp(int amount) {
		exp += amount;
	}

	public int getTotalExperience() {
		return exp;
	}

	public void click(int rawSlot) {
		click(rawSlot, false);
	}

	/** An uncancelled shift-click on an item of the player's own inventory moves it into the menu. */
	public void click(int rawSlot, boolean shift) {
		if (open == null) {
			throw new IllegalStateException(name + " has no menu open");
		}
		InventoryClickEvent evt = new InventoryClickEvent(this, open, rawSlot, shift);
		HandlerList.call(evt);
		if (shift && !evt.isCancelled() && evt.getClickedInventory() == inventory && evt.getCurrentItem() != null
				&& open == evt.getInventory() && open.firstEmpty() >= 0) {
			open.setItem(open.firstEmpty(), evt.getCurrentItem());
			inventory.setItem(evt.getSlot(), null);
		}
	}

	public void pickup(Item item) {
		PlayerPickupItemEvent evt = new PlayerPickupItemEvent(this, item);
		HandlerList.call(evt);
		if (!evt.isCancelled()) {
			inventory.addItem(item.getItemStack());
			item.remove();
		}
	}

	public void gainExp(int amount) {
		PlayerExpChangeEvent evt = new PlayerExpChangeEvent(this, amount);
		HandlerList.call(evt);
		giveExp(evt.getAmount());
	}
}
