/*
 * Checks team membership through /fyq invitations, /faccept and /fwzd <room>, together with what
 * dissolving, leaving from the menu and quitting the server do to members, rooms and pending
 * invitations. Fixture clears the static team, public and invitation lists before each test, so
 * every test starts with no teams.
 */
package fw.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.junit.Test;

public class TeamTest extends Fixture {
	@Test
	public void invite() {
		Player l = leader("L", 3);
		Player b = join("B");
		// The name is typed in lower case, yet B is found and sent an invitation naming team Ls.
		cmd(l, "fyq b");
		assertTrue(told(l, "邀请已发送！"));
		assertTrue(told(b, "L邀请你加入他的队伍Ls！"));
	}

	@Test
	public void inviteRefused() {
		Player l = leader("L", 3);
		Player m = member(l, "M");
		join("B");
		cmd(m, "fyq B");
		assertTrue(told(m, "您不是任何队伍的队长，无法执行本操作！"));
		cmd(l, "fyq");
		assertTrue(told(l, "请输入 /fwq <被邀请的玩家名>"));
		cmd(l, "fyq L");
		assertTrue(told(l, "您不能邀请你自己！"));
		cmd(l, "fyq Nobody");
		assertTrue(told(l, "未找到该ID的玩家！"));
	}

	@Test
	public void acceptJoinsTheLatestInvitingTeam() {
		Player l1 = leader("L1", 3);
		Player m = member(l1, "M");
		Player l2 = leader("L2", 3);
		Player b = join("B");
		// B is invited by L2 first and by L1 second. Accepting joins L1's team, the later
		// invitation. L1, M and B are each told the new count, 3/3.
		cmd(l2, "fyq B");
		cmd(l1, "fyq B");
		cmd(b, "faccept");
		assertSame(Fwteam.SearchTeam(l1), Fwteam.SearchPlayerInTeam(b));
		for (Player p : new Player[] { l1, m, b }) {
			assertTrue(told(p, "玩家B已加入队伍！队伍人数：(3/3)"));
		}
	}

	@Test
	public void acceptRefused() {
		Player a = join("A");
		cmd(a, "faccept");
		assertTrue(told(a, "您没有队伍邀请需要同意！"));
		// A two-seat team with M already in it is full, so B is refused. M, who is already a
		// member, cannot accept a second invitation.
		Player l = leader("L", 2);
		Player m = member(l, "M");
		Player b = join("B");
		cmd(l, "fyq B");
		cmd(b, "faccept");
		assertTrue(told(b, "无法加入，该队伍人数已满！"));
		cmd(l, "fyq M");
		cmd(m, "faccept");
		assertTrue(told(m, "您已经加入其他队伍了！"));
		assertNull(Fwteam.SearchPlayerInTeam(b));
	}

	@Test
	public void joinPublicRoomByNumber() {
		Player l = leader("L", 3, "fwteam.public");
		int room = publish(l);
		Player b = join("B");
		// Picks 1000, or 1001 when the real room is 1000, so the number typed is surely not the
		// published room.
		cmd(b, "fwzd " + (room == 1000 ? 1001 : 1000));
		assertTrue(told(b, "未知房间号，请确认您是否输入正确！"));
		cmd(b, "fwzd " + room);
		assertSame(Fwteam.SearchTeam(l), Fwteam.SearchPlayerInTeam(b));
	}

	@Test
	public void dissolveTellsMembersAndDropsRoomAndInvitation() {
		Player l = leader("L", 3, "fwteam.public");
		Player m = member(l, "M");
		publish(l);
		Player b = join("B");
		cmd(l, "fyq B");
		Fwteam t = Fwteam.SearchTeam(l);
		cmd(l, "fwzd");
		l.click(13);
		// Dissolving unregisters the team object as a listener, removes it from the public list,
		// and makes B's pending invitation fail.
		assertFalse(HandlerList.registered.containsKey(t));
		assertTrue(told(l, "队伍 Ls 已被队长解散！") && told(m, "队伍 Ls 已被队长解散！"));
		assertNull(Fwteam.SearchPlayerInTeam(m));
		assertTrue(PublicTeam.getList().isEmpty());
		cmd(b, "faccept");
		assertTrue(told(b, "该队伍已经被解散了！"));
	}

	@Test
	public void memberLeavesFromMenu() {
		Player l = leader("L", 3);
		Player m = member(l, "M");
		cmd(m, "fwzd");
		// A member's slot 13 is the leave button. The team count drops back to just the leader.
		m.click(13);
		assertTrue(told(m, "您已离开队伍。") && told(l, "玩家M已离开队伍！"));
		assertEquals(1, Fwteam.SearchTeam(l).getPlayerNum());
	}

	@Test
	public void memberQuitLeavesAndLeaderQuitDissolves() {
		Player l = leader("L", 3);
		Player m = member(l, "M");
		Player n = member(l, "N");
		// Bukkit.quit fires the quit event while the player is still online. N's quit removes N,
		// leaving 2 of 3. L's quit dissolves the team and frees M.
		Bukkit.quit(n);
		assertTrue(told(l, "玩家N已离开队伍！"));
		assertEquals(2, Fwteam.SearchTeam(l).getPlayerNum());
		Bukkit.quit(l);
		assertTrue(told(m, "队伍 Ls 已被队长解散！"));
		assertNull(Fwteam.SearchPlayerInTeam(m));
	}
}
