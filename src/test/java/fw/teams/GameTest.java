/*
 * Checks how a team behaves inside the host's lobbies: members following their leader into and out
 * of a group, the delayed removal of a member who leaves alone, loot and exp sharing switched on
 * from the settings menu, and the teamdivide task spreading teams over groups. Each test starts
 * from the lobby and three-seat team built in team(). JUnit 4 runs that method after
 * Fixture.enable, because a superclass's @Before methods run first.
 */
package fw.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fw.group.Group;
import fw.group.Lobby;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.Before;
import org.junit.Test;

/** Each test starts with lobby G (default group wait) and team Ls of 3: leader L and member M. */
public class GameTest extends Fixture {
	Lobby lobby;
	Group wait;
	Player l;
	Player m;

	/**
	 * The Group constructor adds wait as lobby G's first group, so wait is the default group that
	 * Join puts players into. Fixture's leader names the team after the leader plus "s", which
	 * gives "Ls".
	 */
	@Before
	public void team() {
		lobby = new Lobby("G");
		wait = new Group(lobby, "wait", 10);
		l = leader("L", 3);
		m = member(l, "M");
	}

	@Test
	public void membersFollowTheLeaderInAndOut() {
		lobby.Join(l);
		assertTrue(wait.hasPlayer(m) && told(m, "您跟随队长进入了游戏wait!"));
		Lobby.AutoLeave(l, false);
		assertFalse(wait.hasPlayer(m));
		assertTrue(told(m, "您跟随队长离开了游戏!"));
	}

	@Test
	public void memberLeavingAloneIsOutOfTheTeam20TicksLater() {
		lobby.Join(l);
		Lobby.AutoLeave(m, false);
		// After 19 ticks the member is still in the team; the removal lands exactly on the 20th
		// tick.
		BukkitRunnable.tick(19);
		assertNotNull(Fwteam.SearchPlayerInTeam(m));
		BukkitRunnable.tick(1);
		assertNull(Fwteam.SearchPlayerInTeam(m));
		assertTrue(told(m, "您因独自离开游戏而自动退出队伍!"));
	}

	@Test
	public void lootSharedAmongMembersInAGroup() {
		// Settings slot 2 switches loot to random sharing, as MenuTest shows. Three diamonds then
		// give three "random loot" messages between L and M, and their inventories hold all three
		// diamonds between them.
		settings(l, 2);
		lobby.Join(l);
		Item item = diamonds(3);
		m.pickup(item);
		assertTrue(item.isDead());
		assertEquals(3, count(l) + count(m));
		int told = 0;
		for (Player p : new Player[] { l, m }) {
			for (String s : p.messages) {
				told += s.contains("您随机获得了队内战利品 DIAMOND") ? 1 : 0;
			}
		}
		assertEquals(3, told);
		// Every one of the 36 slots of both players is filled with stone, so no member has room.
		// The two diamonds then add two dropped stacks to the world.
		for (Player p : new Player[] { l, m }) {
			for (int slot = 0; slot < 36; slot++) {
				p.getInventory().setItem(slot, new ItemStack(Material.STONE, 1, (short) 0, (byte) 0));
			}
		}
		int lying = Bukkit.world.items.size();
		// diamonds makes an Item that is not in world.items, so any growth of that list comes from
		// drops during the pickup.
		m.pickup(diamonds(2));
		assertEquals(lying + 2, Bukkit.world.items.size());
	}

	@Test
	public void lootKeptWhenNoneOrOutsideAGroup() {
		// Loot sharing is still off here, so the pickup is not announced. After sharing is
		// switched on, the leader's leave takes M out of the group too. M then keeps both pickups:
		// 2 + 2 = 4.
		lobby.Join(l);
		m.pickup(diamonds(2));
		assertFalse(told(m, "战利品已被捡起"));
		settings(l, 2);
		Lobby.AutoLeave(l, false);
		m.pickup(diamonds(2));
		assertEquals(4, count(m));
	}

	@Test
	public void expSharedWhenAllAndKeptWhenNone() {
		Player n = member(l, "N");
		// Settings slot 4 switches exp to an even split. O, who has no team, keeps all 5.
		settings(l, 4);
		Player o = join("O");
		o.gainExp(5);
		assertEquals(5, o.getTotalExperience());
		m.gainExp(5);
		// With three members, 5 exp gives each of them 1.
		assertEquals(1, l.getTotalExperience());
		assertEquals(1, m.getTotalExperience());
		assertEquals(1, n.getTotalExperience());
		// A gain of 1 raises M from 1 to 2, so none of it goes to L or N.
		m.gainExp(1);
		assertEquals(2, m.getTotalExperience());
		settings(l, 4);
		// With sharing switched off again, M keeps the whole 5 (2 + 5 = 7) and N stays at 1.
		m.gainExp(5);
		assertEquals(7, m.getTotalExperience());
		assertEquals(1, n.getTotalExperience());
	}

	@Test
	public void teamDivideKeepsTeamsThatFitAndForgetsTheLastRun() {
		// Groups a and b hold two players each; c holds ten.
		Group a = new Group(lobby, "a", 2);
		Group b = new Group(lobby, "b", 2);
		Group c = new Group(lobby, "c", 10);
		Player[] team = { l, m, member(l, "N") };
		Player l2 = leader("L2", 2);
		Player m2 = member(l2, "M2");
		lobby.Join(l2);
		lobby.Join(l);
		// L2's two-player team fits group a whole. L's three-player team fits neither group, so it
		// is split: two of its players go to b and one stays in wait.
		Lobby.RunTask("teamdivide", wait, "a,b", l);
		assertTrue(a.hasPlayer(l2) && a.hasPlayer(m2));
		assertEquals(2, b.GetPlayerAmount());
		for (Player p : team) {
			assertTrue(told(p, "您的小队成员已被打散"));
		}
		Player left = wait.getPlayerList().iterator().next();
		assertEquals(1, wait.GetPlayerAmount());
		assertTrue(told(left, "已没有可跳转的队伍了！"));
		// The second run moves only the player still in wait, into c. L2 stays in a.
		Lobby.RunTask("teamdivide", wait, "c", l);
		assertEquals(1, c.GetPlayerAmount());
		assertTrue(c.hasPlayer(left) && a.hasPlayer(l2));
	}

	static Item diamonds(int amount) {
		return new Item(new ItemStack(Material.DIAMOND, amount, (short) 0, (byte) 0));
	}

	/**
	 * Adds up the stack amounts over the 36 inventory slots, counting an empty slot as 0.
	 */
	static int count(Player p) {
		int n = 0;
		for (int slot = 0; slot < 36; slot++) {
			n += p.getInventory().getItem(slot) == null ? 0 : p.getInventory().getItem(slot).getAmount();
		}
		return n;
	}
}
