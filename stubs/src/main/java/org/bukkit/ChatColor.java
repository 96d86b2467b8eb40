/*
 * Stand-in for the Bukkit server API: the colours the plug-in uses, each printing as its colour code.
 */
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), RED('c'), WHITE('f');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
