/*
 * Stand-in for the Bukkit server API: a player is about to gain the event's amount of exp.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerExpChangeEvent {
	final Player player;
	int amount;

	public PlayerExpChangeEvent(Player player, int amount) {
		this.player = player;
		this.amount = amount;
	}

	public Player getPlayer() {
		return player;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
