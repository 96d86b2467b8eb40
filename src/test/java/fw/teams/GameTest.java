package fw.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fw.group.Group;
import fw.group.Lobby;

import org.bukkit.entity.Player;
import org.junit.Test;

public class GameTest extends Fixture {
	@Test
	public void expSharedWhenAllAndKeptWhenNone() {
		Player l = leader("L", 3);
		Player m = member(l, "M");
		Player n = member(l, "N");
		cmd(l, "fwzd");
		l.click(9);
		l.click(4);
		m.gainExp(5);
		assertEquals(1, l.getTotalExperience());
		assertEquals(1, m.getTotalExperience());
		assertEquals(1, n.getTotalExperience());
		m.gainExp(1);
		assertEquals(2, m.getTotalExperience());
		l.click(4);
		m.gainExp(5);
		assertEquals(7, m.getTotalExperience());
		assertEquals(1, n.getTotalExperience());
	}

	@Test
	public void teamDivideKeepsTeamsThatFitAndForgetsTheLastRun() {
		Lobby lobby = new Lobby("G");
		Group wait = new Group(lobby, "wait", 10);
		Group a = new Group(lobby, "a", 2);
		Group b = new Group(lobby, "b", 2);
		Group c = new Group(lobby, "c", 10);
		Player l1 = leader("L1", 2);
		Player m1 = member(l1, "M1");
		Player l2 = leader("L2", 3);
		Player[] team2 = { l2, member(l2, "M2"), member(l2, "N2") };
		lobby.Join(l1);
		lobby.Join(l2);
		Lobby.RunTask("teamdivide", wait, "a,b", l1);
		assertTrue(a.hasPlayer(l1) && a.hasPlayer(m1));
		assertEquals(2, b.GetPlayerAmount());
		for (Player p : team2) {
			assertTrue(told(p, "您的小队成员已被打散"));
		}
		Player left = wait.getPlayerList().iterator().next();
		assertEquals(1, wait.GetPlayerAmount());
		assertTrue(told(left, "已没有可跳转的队伍了！"));
		Lobby.RunTask("teamdivide", wait, "c", l1);
		assertEquals(1, c.GetPlayerAmount());
		assertTrue(c.hasPlayer(left) && a.hasPlayer(l1));
	}
}
