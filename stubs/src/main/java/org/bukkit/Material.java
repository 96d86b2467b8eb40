/*
 * Stand-in for the Bukkit server API: the item types the plug-in and a pickup use.
 */
package org.bukkit;

public enum Material {
	DIAMOND, BARRIER, GLOWSTONE_DUST, STONE, NAME_TAG, ENCHANTED_BOOK, SIGN, REDSTONE, COMPASS, BOOK, PAPER
}
