/*
 * Stand-in for the Bukkit server API: a click on a raw slot of the open menu; raw slots past the
 * menu's end are the player's own inventory.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	final Player who;
	final Inventory clicked;
	final int rawSlot;
	final int slot;
	boolean cancelled;

	public InventoryClickEvent(Player who, Inventory open, int rawSlot) {
		this.who = who;
		this.rawSlot = rawSlot;
		this.clicked = rawSlot < open.getSize() ? open : who.getInventory();
		this.slot = clicked == open ? rawSlot : rawSlot - open.getSize();
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return clicked.getItem(slot);
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
