/*
 * Stand-in for the minigame host: a lobby of groups that hold players, the lobby listeners that
 * hear players join and leave, and the tasks the host runs on a group.
 */
package fw.group;

import customgo.event.lobby.EventOnPlayerJoinLobby;
import customgo.event.lobby.EventOnPlayerLeaveLobby;
import customgo.listener.ListenerTag;
import customgo.listener.LobbyListener;
import customgo.task.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class Lobby {
	static final Map<String, Lobby> lobbies = new LinkedHashMap<>();
	static final List<LobbyListener> listeners = new ArrayList<>();
	static final Map<String, Task> tasks = new HashMap<>();
	final List<Group> groups = new ArrayList<>();

	public Lobby(String name) {
		lobbies.put(name, this);
	}

	public static Lobby getLobby(String name) {
		return lobbies.get(name);
	}

	public static void RegisterListener(LobbyListener listener) {
		listeners.add(listener);
	}

	public static void UnRegisterListener(LobbyListener listener) {
		listeners.remove(listener);
	}

	public static void RegisterTask(Task task) {
		tasks.put(task.identity(), task);
	}

	public static void RunTask(String identity, Group group, String value, Player sender) {
		tasks.get(identity).TaskListen(group, value, sender);
	}

	public static void AutoLeave(Player p, boolean message) {
		Group g = Group.SearchPlayerInGroup(p);
		if (g != null) {
			g.players.remove(p);
			HandlerList.dispatch(listeners, ListenerTag.class, new EventOnPlayerLeaveLobby(p, g.lobby));
		}
	}

	public void Join(Player p) {
		getDefaultGroup().players.add(p);
		HandlerList.dispatch(listeners, ListenerTag.class, new EventOnPlayerJoinLobby(p, this));
	}

	public List<Player> getPlayerList() {
		List<Player> list = new ArrayList<>();
		for (Group g : groups) {
			list.addAll(g.players);
		}
		return list;
	}

	public Group getDefaultGroup() {
		return groups.get(0);
	}

	public Group getGroup(String name) {
		for (Group g : groups) {
			if (g.name.equals(name)) {
				return g;
			}
		}
		return null;
	}

	public List<Group> getGroupList() {
		return groups;
	}

	public void ChangeGroup(Player p, String name) {
		for (Group g : groups) {
			g.players.remove(p);
		}
		getGroup(name).players.add(p);
	}
}
