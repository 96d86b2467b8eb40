/*
 * Stand-in for the Bukkit server API: a player is about to gain the event's amount of exp.
 */
package org.bukkit.event.player;

public class PlayerExpChangeEvent {
	int amount;

	public PlayerExpChangeEvent(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
