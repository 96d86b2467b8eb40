/*
 * Shows one player a three-row menu for choosing the size of a new team, whose name the caller
 * supplies, and creates the team when a permitted size is clicked. The constructor fills the menu,
 * registers the object as a listener and opens the menu. The click handler acts on the choice and
 * closes the menu, and the close handler then unregisters the listener.
 */
package fw.fwteamgui;

import fw.teams.Dmain;
import fw.teams.Fwteam;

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

public class CreateGUI implements Listener {
	Player p;
	/**
	 * Builds an item with the given display name and lore; Damage is narrowed to short and Data to
	 * byte.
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

	String name;
	Inventory inv = Bukkit.createInventory(null, 9 * 3, "选择队伍人数！");

	public CreateGUI(Player p, String name) {
		this.name = name;
		this.p = p;
		// Sizes 1 to 9 fill slots 9 to 17, the middle row, with size i in slot 8 + i: a diamond if
		// the player holds fwteam.create.i, otherwise a barrier.
		for (int i = 1; i < 10; i++) {
			if (p.hasPermission("fwteam.create." + i)) {
				inv.setItem(
						8 + i,
						CreateItem(Material.DIAMOND, 1, 0, 0, ChatColor.YELLOW
								+ "创建 " + i + " 人队伍", null));
			} else {
				inv.setItem(8 + i,
						CreateItem(Material.BARRIER, 1, 0, 0, ChatColor.RED
								+ "创建 " + i + " 人队伍", null));
			}
		}
		Dmain.d.getServer().getPluginManager()
				.registerEvents(this, Dmain.d);
		p.openInventory(inv);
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
				if (evt.getSlot() > 8 && evt.getSlot() < 18) {
					// Reverses the layout, so slot 12 gives count 4; permission is checked again,
					// so clicking a barrier creates nothing.
					int count = evt.getSlot() - 8;
					if (p.hasPermission("fwteam.create." + count)) {
						p.sendMessage(ChatColor.YELLOW + "您已创建" + count
								+ "人队伍 " + name + " ！邀请其他玩家或公开队伍吧！");
						new Fwteam(name, p, count);
					}
				}
				p.closeInventory();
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
