/*
 * Stand-in for the Bukkit server API: a stack lying on the ground.
 */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
	final ItemStack stack;
	boolean removed;

	public Item(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void remove() {
		removed = true;
	}

	public boolean isDead() {
		return removed;
	}
}
