/*
 * Lets a player toggle a team's loot and experience sharing options through a one-row menu. The
 * constructor registers the object as a listener before drawing and opening the menu. update
 * redraws slot 2 from the team's item option and slot 4 from its experience option. Every click
 * inside the menu flips the matching option on the team and then calls update again, so the icons
 * follow the team object's current settings.
 */
package fw.fwteamgui;

import fw.teams.Dmain;
import fw.teams.ExpOptionType;
import fw.teams.Fwteam;
import fw.teams.ItemOptionType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EditGUI implements Listener {
	Fwteam t;
	Player p;
	Inventory inv = Bukkit.createInventory(null, 9, "编辑队伍");

	/**
	 * Same item builder as the other menus: name and lore go through the item meta, and Damage and
	 * Data are narrowed to short and byte.
	 */
	public static ItemStack CreateItem(Material ID, int Amount, int Damage,
			int Data, String Name, List<String> Lore) {
		final ItemStack item = new ItemStack(ID, Amount, (short) Damage,
				(byte) Data);
		final ItemMeta IMeta = item.getItemMeta();
		IMeta.setDisplayName(Name);
		IMeta.setLore(Lore);
		item.setItemMeta(IMeta);
		return item;
	}

	public EditGUI(Fwteam t, Player p) {
		this.p = p; // 发起GUI的玩家的引用
		this.t = t; // 编辑的队伍的引用
		Dmain.d.getServer().getPluginManager()
				.registerEvents(this, Dmain.d);
		update(); // 在GUI内容更改时，调用此方法以更新GUI界面
		p.openInventory(inv);
	}

	void update() {
		List<String> lore = new ArrayList<String>();
		// Each item option has its own icon: a barrier for None, glowstone dust for Random and
		// stone for Click; a value with no case leaves slot 2 as it was.
		switch (t.getItemOption()) {
		case None:
			lore.add(ChatColor.WHITE + "对战利品不作处理。");
			lore.add("");
			lore.add("[点击切换为 随机分配]");
			inv.setItem(
					2,
					CreateItem(Material.BARRIER, 1, 0, 0, ChatColor.YELLOW
							+ "战利品分配： 关闭", lore));
			break;
		case Random:
			lore.add(ChatColor.WHITE + "所有玩家会完全随机地分配战利品。");
			lore.add(ChatColor.WHITE + "注意：战利品分配仅在游戏内有效。");
			lore.add("");
			lore.add("[点击切换为 关闭]");
			inv.setItem(
					2,
					CreateItem(Material.GLOWSTONE_DUST, 1, 0, 0,
							ChatColor.YELLOW + "战利品分配：随机分配", lore));
			break;
		case Click:
			lore.add(ChatColor.WHITE + "所有玩家将会靠手速抢战利品。");
			lore.add("");
			lore.add("[点击切换为 关闭]");
			inv.setItem(
					2,
					CreateItem(Material.STONE, 1, 0, 0, ChatColor.YELLOW
							+ "战利品分配：手速模式", lore));
			break;
		}
		// Starts a fresh list so slot 4's lore does not include the lines added for slot 2.
		lore = new ArrayList<String>();
		// Experience has only None and All here, and slot 4 clicks swap between them.
		switch (t.getExpOption()) {
		case None:
			lore.add(ChatColor.WHITE + "对经验不作处理。");
			lore.add("");
			lore.add("[点击切换为 平均分配]");
			inv.setItem(4,
					CreateItem(Material.BARRIER, 1, 0, 0, ChatColor.YELLOW
							+ "经验分配： 关闭", lore));
			break;
		case All:
			lore.add(ChatColor.WHITE + "所有玩家会平均地分配经验。");
			lore.add(ChatColor.WHITE + "注意：经验分配仅在游戏内有效。");
			lore.add("");
			lore.add("[点击切换为 关闭]");
			inv.setItem(
					4,
					CreateItem(Material.GLOWSTONE_DUST, 1, 0, 0,
							ChatColor.YELLOW + "经验分配：平均分配", lore));
			break;
		}
		p.updateInventory(); // 刷新玩家的物品栏显示
	}

	@EventHandler
	public void Click(InventoryClickEvent evt) {
		if (evt.getWhoClicked().getName().equals(p.getName())) { // 判断点击触发(Click)事件的对象是不是发起GUI的对象
			// A shift-click in the player's own inventory would move the item into the menu.
			if (evt.isShiftClick() && evt.getInventory().equals(inv)) {
				evt.setCancelled(true);
			}
			if (evt.getClickedInventory() != null
					&& evt.getClickedInventory().equals(inv)) { // 判断点击触发的Click事件是否是自身GUI的事件
				// Only slots 2 and 4 change settings. None and Random swap with each other, but
				// Click is left as it is, because no menu click sets it or leaves it, so a team in
				// Click mode stays in that mode from this menu.
				switch (evt.getSlot()) { // 根据点击的物品栏格子做出不同的设定
				case 2:
					switch (t.getItemOption()) { // 选择性处理增量变更队伍设置
					case None:
						t.setItemOption(ItemOptionType.Random);
						break;
					case Random:
						t.setItemOption(ItemOptionType.None);
						break;
					case Click:
						break;
					default:
						break;
					}
					break;
				case 4:
					switch (t.getExpOption()) { // 选择性处理增量变更队伍设置
					case None:
						t.setExpOption(ExpOptionType.All);
						break;
					case All:
						t.setExpOption(ExpOptionType.None);
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
				evt.setCancelled(true); // 阻止物品移动，防止玩家拿走菜单中的物品
				update(); // 修改完设定后，调用update并刷新菜单来提醒玩家当前状态
			}
		}
	}

	@EventHandler
	public void Close(InventoryCloseEvent evt) {
		if (evt.getInventory().equals(inv)) { // 判断退出GUI事件是否是自身GUI的事件
			HandlerList.unregisterAll(this); // 在退出后注销本对象的所有事件监听
			inv = null; // 释放对GUI的引用
		}
	}
}
