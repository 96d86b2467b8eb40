/*
 * Stand-in for the Bukkit server API: the one world, where dropped stacks lie on the ground.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	/** The stacks dropped on the ground, in order. */
	public final List<Item> items = new ArrayList<>();

	public Item dropItem(Location location, ItemStack stack) {
		Item item = new Item(new ItemStack(stack));
		items.add(item);
		return item;
	}
}
