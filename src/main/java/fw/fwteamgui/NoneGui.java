/*
 * Main team menu: it sorts the opening player into one of three roles and offers that role's
 * actions in the middle row of a three-row menu. The constructor decides the role once, fills the
 * slots through SetItem, registers the listener and opens the menu. A click inside the menu closes
 * it and then runs the action for the clicked slot and role. Actions include opening EditGUI or
 * PublicListGUI, publishing or dissolving the team, or sending a command hint.
 */
package fw.fwteamgui;

import fw.teams.Dmain;
import fw.teams.Fwteam;
import fw.teams.PublicTeam;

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

public class NoneGui implements Listener {
	Player p;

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

	Inventory inv = Bukkit.createInventory(null, 9 * 3, "队伍管理系统");
	/**
	 * Role fixed at opening: 0 for the team's leader, 1 for any other member, 2 for a player in no
	 * team; it is never recomputed, so clicks act on the role held when the menu opened.
	 */
	int Type = 0;

	public NoneGui(Player p) {
		this.p = p;
		// A team without a leader treats the player as a plain member (1); leadership is matched
		// by player name.
		if (Fwteam.SearchPlayerInTeam(p) != null) {
			if (Fwteam.SearchPlayerInTeam(p).getLeader() != null) {
				if (Fwteam.SearchPlayerInTeam(p).getLeader().getName()
						.equals(p.getName())) {
					Type = 0;
				} else {
					Type = 1;
				}
			} else {
				Type = 1;
			}
		} else {
			Type = 2;
		}
		SetItem();
		Dmain.d.getServer().getPluginManager()
				.registerEvents(this, Dmain.d);
		p.openInventory(inv);
	}

	void SetItem() {
		// Buttons sit at offset + 9, which puts them in slots 9, 11, 13 and 15.
		switch (Type) {
		case 0:
			// For a leader whose team already has a public room, slot 11 shows the room number
			// instead of the publish button.
			if (PublicTeam.getFwRoom(Fwteam.SearchPlayerInTeam(p)) != null) {
				inv.setItem(
						4 + 9,
						CreateItem(Material.BARRIER, 1, 0, 0, ChatColor.RED
								+ "解散队伍", null));
				inv.setItem(
						6 + 9,
						CreateItem(Material.REDSTONE, 1, 0, 0, ChatColor.RED
								+ "邀请玩家", null));
				inv.setItem(
						0 + 9,
						CreateItem(Material.NAME_TAG, 1, 0, 0, ChatColor.RED
								+ "设置队列", null));
				inv.setItem(
						2 + 9,
						CreateItem(Material.ENCHANTED_BOOK, 1, 0, 0,
								ChatColor.YELLOW + "队伍已公开： 房间号"
										+ PublicTeam.getFwRoom(
												Fwteam.SearchPlayerInTeam(p))
												.getNumber(), null));
			} else {
				inv.setItem(
						4 + 9,
						CreateItem(Material.BARRIER, 1, 0, 0, ChatColor.RED
								+ "解散队伍", null));
				inv.setItem(
						6 + 9,
						CreateItem(Material.REDSTONE, 1, 0, 0, ChatColor.YELLOW
								+ "邀请玩家", null));
				inv.setItem(
						2 + 9,
						CreateItem(Material.SIGN, 1, 0, 0, ChatColor.YELLOW
								+ "公开队伍", null));
				inv.setItem(
						0 + 9,
						CreateItem(Material.NAME_TAG, 1, 0, 0, ChatColor.RED
								+ "设置队列", null));
			}
			break;
		case 1:
			inv.setItem(
					4 + 9,
					CreateItem(Material.BARRIER, 1, 0, 0,
							ChatColor.RED + "离开队伍", null));
			break;
		case 2:
			inv.setItem(
					2 + 9,
					CreateItem(Material.REDSTONE, 1, 0, 0, ChatColor.YELLOW
							+ "创建队伍", null));
			inv.setItem(
					4 + 9,
					CreateItem(Material.COMPASS, 1, 0, 0, ChatColor.RED
							+ "加入队伍(浏览公开队伍)", null));
			inv.setItem(
					6 + 9,
					CreateItem(Material.SIGN, 1, 0, 0, ChatColor.RED
							+ "加入队伍(输入指定房间号)", null));
			break;
		default:
			break;
		}
	}

	@EventHandler
	public void Click(InventoryClickEvent evt) {
		if (evt.getWhoClicked().getName().equals(p.getName())) {
			// A shift-click in the player's own inventory would move the item into the menu.
			if (evt.isShiftClick() && evt.getInventory().equals(inv)) {
				evt.setCancelled(true);
			}
			if (evt.getClickedInventory() != null
					&& evt.getClickedInventory().equals(inv)) {
				evt.setCancelled(true);
				// Any click in the menu closes it, even a click on an empty slot, before the
				// chosen action runs.
				p.closeInventory();
				switch (evt.getRawSlot()) {
				case 0 + 9:
					switch (Type) {
					case 0:
						new EditGUI(Fwteam.SearchPlayerInTeam(p), p);
						break;
					default:
						break;
					}
					break;
				case 2 + 9:
					switch (Type) {
					case 2:
						if (p.hasPermission("fwteam.create")) {
							p.sendMessage(ChatColor.YELLOW
									+ "输入/fwzd <队伍名> 即可创建队伍！");
						} else {
							p.sendMessage("您没有权限这样做！");
						}
						break;
					case 0:
						// Publishing needs fwteam.public and is refused once the team has a room;
						// the new room's number is sent back to the player.
						if (PublicTeam
								.getFwRoom(Fwteam.SearchPlayerInTeam(p)) == null) {
							if (p.hasPermission("fwteam.public")) {
								PublicTeam t = new PublicTeam(
										Fwteam.SearchPlayerInTeam(p));
								p.sendMessage(ChatColor.YELLOW + "队伍已公开！房间号： "
										+ t.getNumber());
							} else {
								p.sendMessage("您没有权限这样做！");
							}
						} else {
							p.sendMessage(ChatColor.RED + "队伍已经公开过了！");
						}
						break;
					default:
						break;
					}
					break;
				case 4 + 9:
					switch (Type) {
					case 0:
						// A leader dissolves the whole team; a member only leaves it.
						Fwteam.SearchTeam(p).Dissolve();
						break;
					case 1:
						Fwteam.LeaveTeam(p);
						break;
					case 2:
						// Keeps only public teams with free places: a team at 3 of 4 players is
						// kept and one at 4 of 4 is skipped. If none remain, the player gets a
						// message instead of an empty list menu.
						List<PublicTeam> t = new ArrayList<PublicTeam>();
						for (PublicTeam pb : PublicTeam.getList()) {
							if (pb.getFw().getMaxPlayerNum() > pb.getFw()
									.getPlayerNum()) {
								t.add(pb);
							}
						}
						if (t.size() > 0) {
							new PublicListGUI(p, t);
						} else {
							p.sendMessage("没有公开的可加入队列！");
						}
						break;
					default:
						break;
					}
					break;
				case 6 + 9:
					// Slot 15 only sends a command hint: joining by room number for a player with
					// no team, inviting a player for a leader.
					switch (Type) {
					case 2:
						p.sendMessage("输入 /fwzd <房间号> 加入一个公开的队伍！");
						break;
					case 0:
						p.sendMessage("输入 /fyq <玩家id> 来邀请一名玩家！");
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@EventHandler
	public void Close(InventoryCloseEvent evt) {
		if (evt.getInventory().equals(inv)) {
			HandlerList.unregisterAll(this);
			inv = null;
		}
	}
}
