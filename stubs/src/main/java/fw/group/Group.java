/*
 * Stand-in for the minigame host: a group of a lobby, holding at most its maximum of players.
 */
package fw.group;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Group {
	final Lobby lobby;
	final String name;
	final int max;
	final Set<Player> players = new LinkedHashSet<>();

	/** The lobby's first group is its default group. */
	public Group(Lobby lobby, String name, int max) {
		this.lobby = lobby;
		this.name = name;
		this.max = max;
		lobby.groups.add(this);
	}

	public static Group SearchPlayerInGroup(Player p) {
		for (Lobby l : Lobby.lobbies.values()) {
			for (Group g : l.groups) {
				if (g.hasPlayer(p)) {
					return g;
				}
			}
		}
		return null;
	}

	public Set<Player> getPlayerList() {
		return players;
	}

	public boolean hasPlayer(Player p) {
		return players.contains(p);
	}

	public Lobby byLobby() {
		return lobby;
	}

	public int getMaxPlayer() {
		return max;
	}

	public int GetPlayerAmount() {
		return players.size();
	}

	public boolean canJoin() {
		return players.size() < max;
	}

	public String GetDisplay() {
		return name;
	}
}
