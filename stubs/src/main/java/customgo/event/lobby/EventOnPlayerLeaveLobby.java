/*
 * Stand-in for the minigame host: a player leaves a lobby.
 */
package customgo.event.lobby;

import fw.group.Lobby;

import org.bukkit.entity.Player;

public class EventOnPlayerLeaveLobby {
	final Player player;
	final Lobby lobby;

	public EventOnPlayerLeaveLobby(Player player, Lobby lobby) {
		this.player = player;
		this.lobby = lobby;
	}

	public Player getPlayer() {
		return player;
	}

	public Lobby getLobby() {
		return lobby;
	}
}
