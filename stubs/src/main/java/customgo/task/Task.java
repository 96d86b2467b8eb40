/*
 * Stand-in for the minigame host: a task the host runs on a group by its identity.
 */
package customgo.task;

import fw.group.Group;

import org.bukkit.entity.Player;

public interface Task {
	void TaskListen(Group group, String value, Player sender);

	String identity();
}
