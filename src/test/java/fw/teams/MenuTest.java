package fw.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fw.group.Group;
import fw.group.Lobby;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MenuTest extends Fixture {
	@Test
	public void startsFromPluginYmlAndStopsListening() {
		assertSame(d, Dmain.d);
		Player a = join("A");
		Lobby.RunTask("teamdivide", new Group(new Lobby("G"), "wait", 10), null, a);
		assertFalse(Bukkit.server.dispatch(a, "nosuch", new String[0]));
		cmd(a, "fwzd");
		assertEquals("队伍管理系统", a.getOpenInventory().getTitle());
		d.onDisable();
		a.click(11);
		assertTrue(a.messages.isEmpty());
		assertEquals("队伍管理系统", a.getOpenInventory().getTitle());
	}

	@Test
	public void teamMenuByRole() {
		Player a = join("A");
		cmd(a, "fwzd");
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
		assertEquals(Material.DIAMOND, l.getOpenInventory().getItem(11).getType());
		assertEquals(Material.BARRIER, l.getOpenInventory().getItem(12).getType());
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
		b.click(12);
		assertNull(b.getOpenInventory());
		assertNull(Fwteam.SearchPlayerInTeam(b));
	}
}
