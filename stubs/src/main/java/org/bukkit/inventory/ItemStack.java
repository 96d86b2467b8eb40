/*
 * Stand-in for the Bukkit server API: a stack of items with a name and lore in its meta.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	int amount;
	ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount, short damage, byte data) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack other) {
		this(other.type, other.amount, (short) 0, (byte) 0);
		meta.setDisplayName(other.meta.getDisplayName());
		meta.setLore(other.meta.getLore());
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}
