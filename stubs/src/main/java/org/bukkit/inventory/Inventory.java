/*
 * Stand-in for the Bukkit server API: a titled row of slots, a menu or a player's own inventory.
 */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Objects;

public class Inventory {
	final String title;
	ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		items = new ItemStack[items.length];
	}

	/**
	 * Stores a copy, on a stack of the same kind and name where there is one, else in the first empty
	 * slot; returns what did not fit, under key 0.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack item) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (ItemStack i : items) {
			if (i != null && i.getType() == item.getType()
					&& Objects.equals(i.getItemMeta().getDisplayName(), item.getItemMeta().getDisplayName())) {
				i.setAmount(i.getAmount() + item.getAmount());
				return left;
			}
		}
		if (firstEmpty() < 0) {
			left.put(0, item);
		} else {
			items[firstEmpty()] = new ItemStack(item);
		}
		return left;
	}

	/** The first empty slot, -1 when full. */
	public int firstEmpty() {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				return slot;
			}
		}
		return -1;
	}
}
