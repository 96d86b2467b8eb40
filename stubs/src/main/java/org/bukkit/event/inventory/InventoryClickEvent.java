/*
 * Stand-in for the Bukkit server API: a click, or a shift-click, on a raw slot of the open menu; raw
 * slots past the menu's end are the player's own inventory.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	final Player who;
	final Inventory open;
	final Inventory clicked;
	final int rawSlot;
	final int slot;
	final boolean shift;
	boolean cancelled;

	public InventoryClickEvent(Player who, Inventory open, int rawSlot, boolean shift) {
		this.who = who;
		this.open = open;
		this.shift = shift;
		this.rawSlot = rawSlot;
		this.clicked = rawSlot < open.getSize() ? open : who.getInventory();
		this.slot = clicked == open ? rawSlot : rawSlot - open.getSize();
	}

	public Player getWhoClicked() {
		return who;
	}

	/** The menu on top of the player's screen, wherever the click was. */
	public Inventory getInventory() {
		return open;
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

	public boolean isShiftClick() {
		return shift;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
