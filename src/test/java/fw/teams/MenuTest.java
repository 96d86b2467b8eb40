/*
 * Drives the plug-in's chest menus through /fwzd and clicks. It checks which buttons each role
 * sees, team creation from the size menu under permissions, publishing to a room number, paging
 * through public teams, the hint messages, and the settings toggles. keptOnShiftClick is used on
 * each menu to check that a shift-click on the player's own stone is cancelled and the stone stays
 * in the inventory.
 */
package fw.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fw.group.Group;
import fw.group.Lobby;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MenuTest extends Fixture {
	@Test
	public void startsFromPluginYmlAndStopsListening() {
		// Enabling stores the loaded instance in the static Dmain.d.
		assertSame(d, Dmain.d);
		Player a = join("A");
		// RunTask looks the task up in the host's registry. It only works here because enabling
		// registered a task with identity teamdivide, and a null value with an empty group goes
		// through without error.
		Lobby.RunTask("teamdivide", new Group(new Lobby("G"), "wait", 10), null, a);
		assertFalse(Bukkit.server.dispatch(a, "nosuch", new String[0]));
		cmd(a, "fwzd");
		assertEquals("队伍管理系统", a.getOpenInventory().getTitle());
		// Once disabled, a click on slot 11 produces no message and leaves the menu open, because
		// no listener hears it anymore.
		d.onDisable();
		a.click(11);
		assertTrue(a.messages.isEmpty());
		assertEquals("队伍管理系统", a.getOpenInventory().getTitle());
	}

	@Test
	public void teamMenuByRole() {
		Player a = join("A");
		cmd(a, "fwzd");
		assertTrue(keptOnShiftClick(a));
		assertEquals("创建队伍", at(a, 11));
		assertEquals("加入队伍(浏览公开队伍)", at(a, 13));
		assertEquals("加入队伍(输入指定房间号)", at(a, 15));
		Player l = leader("L", 3);
		Player m = member(l, "M");
		cmd(l, "fwzd");
		assertEquals("设置队列", at(l, 9));
		assertEquals("公开队伍", at(l, 11));
		assertEquals("解散队伍", at(l, 13));
		assertEquals("邀请玩家", at(l, 15));
		cmd(m, "fwzd");
		assertEquals("离开队伍", at(m, 13));
		assertNull(at(m, 11));
	}

	@Test
	public void createTeamOfPermittedSize() {
		Player l = join("L", "fwteam.create", "fwteam.create.3");
		cmd(l, "fwzd Red");
		assertEquals("选择队伍人数！", l.getOpenInventory().getTitle());
		// Fixture's leader clicks slot 8 + size, so slot 11 is a three-seat team. Holding
		// fwteam.create.3, that slot shows a diamond, while slot 12, the four-seat team, shows a
		// barrier.
		assertEquals(Material.DIAMOND, l.getOpenInventory().getItem(11).getType());
		assertEquals(Material.BARRIER, l.getOpenInventory().getItem(12).getType());
		assertTrue(keptOnShiftClick(l));
		l.click(11);
		assertNull(l.getOpenInventory());
		Fwteam t = Fwteam.SearchTeam(l);
		assertEquals("Red", t.getName());
		assertEquals(3, t.getMaxPlayerNum());
		assertTrue(told(l, "您已创建3人队伍 Red"));
	}

	@Test
	public void createRefused() {
		Player a = join("A", "fwteam.create.3");
		cmd(a, "fwzd Red");
		assertTrue(told(a, "您没有权限这样做！"));
		assertNull(a.getOpenInventory());
		Player l = leader("L", 3);
		cmd(l, "fwzd Blue");
		assertTrue(told(l, "您已经在一个队伍中了！"));
		Player b = join("B", "fwteam.create");
		cmd(b, "fwzd Green");
		// Clicking the barrier of an unpermitted size closes the menu and creates no team.
		b.click(12);
		assertNull(b.getOpenInventory());
		assertNull(Fwteam.SearchPlayerInTeam(b));
	}

	@Test
	public void publishTellsRoomNumber() {
		Player l = leader("L", 3, "fwteam.public");
		int room = publish(l);
		// Fixture seeds PublicTeam.r with 1, so the room number is the same on every run. It
		// always lies between 1000 and 9998.
		assertTrue(room >= 1000 && room <= 9998);
		cmd(l, "fwzd");
		assertEquals("队伍已公开： 房间号" + room, at(l, 11));
	}

	@Test
	public void publishRefused() {
		Player l = leader("L", 3);
		cmd(l, "fwzd");
		l.click(11);
		assertTrue(told(l, "您没有权限这样做！"));
		assertTrue(PublicTeam.getList().isEmpty());
		Player k = leader("K", 3, "fwteam.public");
		publish(k);
		cmd(k, "fwzd");
		k.click(11);
		assertTrue(told(k, "队伍已经公开过了！"));
		assertEquals(1, PublicTeam.getList().size());
	}

	@Test
	public void browsePublicTeamsAndJoinByBook() {
		Player l = leader("L", 3, "fwteam.public");
		int room = publish(l);
		// F's one-seat team is already full, at 1/1. It takes no slot in the list, which is why
		// slot 1 is empty.
		publish(leader("F", 1, "fwteam.public"));
		Player b = join("B");
		cmd(b, "fwzd");
		b.click(13);
		assertEquals("公开队伍列表", b.getOpenInventory().getTitle());
		assertTrue(keptOnShiftClick(b));
		List<String> lore = new ArrayList<>();
		for (String line : b.getOpenInventory().getItem(0).getItemMeta().getLore()) {
			lore.add(ChatColor.stripColor(line));
		}
		assertEquals(Arrays.asList("房间号: " + room, "房主: L", "当前人数: 1/3"), lore);
		assertNull(at(b, 1));
		// Clicking the book in slot 0 joins that team.
		b.click(0);
		assertSame(Fwteam.SearchTeam(l), Fwteam.SearchPlayerInTeam(b));
	}

	@Test
	public void publicListPagesAndNoneToBrowse() {
		Player b = join("B");
		cmd(b, "fwzd");
		b.click(13);
		assertTrue(told(b, "没有公开的可加入队列！"));
		// A page holds 45 teams in slots 0 to 44, so 46 teams make two pages, with one team on
		// page two.
		for (int i = 0; i < 46; i++) {
			publish(leader("L" + i, 2, "fwteam.public"));
		}
		cmd(b, "fwzd");
		b.click(13);
		assertNotNull(at(b, 44));
		// Slot 53 goes to the next page and slot 45 to the previous one. Slot 49 shows the page
		// position. Going past either end only sends a message.
		b.click(53);
		assertEquals("这是第2页，共2页", at(b, 49));
		assertNotNull(at(b, 0));
		assertNull(at(b, 1));
		b.click(53);
		assertTrue(told(b, "这是最后一页！"));
		b.click(45);
		assertNotNull(at(b, 44));
		b.click(45);
		assertTrue(told(b, "这是第一页！"));
	}

	@Test
	public void hints() {
		Player a = join("A", "fwteam.create");
		cmd(a, "fwzd");
		a.click(11);
		assertTrue(told(a, "输入/fwzd <队伍名> 即可创建队伍！"));
		cmd(a, "fwzd");
		a.click(15);
		assertTrue(told(a, "输入 /fwzd <房间号> 加入一个公开的队伍！"));
		Player b = join("B");
		cmd(b, "fwzd");
		b.click(11);
		assertTrue(told(b, "您没有权限这样做！"));
		Player l = leader("L", 3);
		cmd(l, "fwzd");
		l.click(15);
		assertTrue(told(l, "输入 /fyq <玩家id> 来邀请一名玩家！"));
	}

	@Test
	public void settingsToggleLootAndExp() {
		Player l = leader("L", 3);
		Fwteam t = Fwteam.SearchTeam(l);
		cmd(l, "fwzd");
		l.click(9);
		assertEquals("编辑队伍", l.getOpenInventory().getTitle());
		assertTrue(keptOnShiftClick(l));
		assertEquals("战利品分配： 关闭", at(l, 2));
		// Each click on slot 2 or slot 4 switches that option between off and on and redraws the
		// label. A second click on each returns it to None, or to off.
		l.click(2);
		assertEquals(ItemOptionType.Random, t.getItemOption());
		assertEquals("战利品分配：随机分配", at(l, 2));
		l.click(4);
		assertEquals(ExpOptionType.All, t.getExpOption());
		assertEquals("经验分配：平均分配", at(l, 4));
		l.click(2);
		l.click(4);
		assertEquals(ItemOptionType.None, t.getItemOption());
		assertEquals("经验分配： 关闭", at(l, 4));
	}
}
