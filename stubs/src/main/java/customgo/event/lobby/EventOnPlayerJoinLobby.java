/*
 * Stand-in for the minigame host: a player joins a lobby.
 */
package customgo.event.lobby;

import fw.group.Lobby;

import org.bukkit.entity.Player;

public class EventOnPlayerJoinLobby {
	final Player player;
	final Lobby lobby;

	public EventOnPlayerJoinLobby(Player player, Lobby lobby) {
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
