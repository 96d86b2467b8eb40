/*
 * Shows a 54-slot chest that lists public teams, one book per team in slots 0–44. Each book's lore
 * holds the room number, the leader and the head count, and paper controls sit at 45 (previous),
 * 49 (page indicator) and 53 (next). The constructor copies the given list, draws page 1,
 * registers itself as a listener and opens the inventory for one player. Clicks by that player in
 * this inventory are cancelled, and clicking a book joins that team through
 * PublicTeam.joinSpecificRoom. Every handled click ends with ReFresh, which rebuilds the list from
 * PublicTeam.getList, keeps only teams below their maximum size and redraws the current page.
 */
package fw.fwteamgui;

import fw.teams.Dmain;
import fw.teams.PublicTeam;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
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

public class PublicListGUI implements Listener {
	/**
	 * Builds an item from the given material, amount, durability and data byte, then sets the
	 * display name and lore on its meta; Damage and Data are narrowed to short and byte.
	 */
	public static ItemStack CreateItem(Material ID, int Amount, int Damage, int Data, String Name, List<String> lore){
		ItemStack item = new ItemStack(ID, Amount, (short) Damage, (byte) Data);
		ItemMeta IMeta = item.getItemMeta();
		IMeta.setDisplayName(Name);
		IMeta.setLore(lore);
		item.setItemMeta(IMeta);
		return item;
	}
	int page = 1;
	Player player;
	Inventory inv=Bukkit.createInventory(null, 54, "公开队伍列表");
	List<PublicTeam> plist=new ArrayList<>();
	public PublicListGUI(Player pl,List<PublicTeam> teams) {
		this.player=pl;
		plist.addAll(teams);
		PageTo(1);
		Dmain.d.getServer().getPluginManager().registerEvents(this, Dmain.d);
		pl.openInventory(inv);
	}
	public void ReFresh(){
		plist.clear();
		for (PublicTeam pb : PublicTeam.getList()) {
			if (pb.getFw().getMaxPlayerNum()>pb.getFw().getPlayerNum()) {
				plist.add(pb);
			}
		}
		PageTo(page);
	}
	/**
	 * Page numbers start at 1, and page p shows list indices (p-1)*45 up to but not including
	 * p*45, placed from slot 0. For example, with 50 teams page 2 shows indices 45 to 49 in slots
	 * 0 to 4, and the indicator reports (50-1)/45+1 = 2 pages, as it does for 46 to 90 teams; 45 or
	 * fewer make one page. The indicator's stack amount equals the page number.
	 */
	void PageTo(int page){
		this.page=page;
		int pag=page-1;
		// Clearing first removes books from a previous page that would otherwise stay in slots
		// this page does not fill.
		inv.clear();
		int slot=0;
		for (int a=(pag*45);a<(pag*45+45) && a<plist.size();a++) {
			PublicTeam t=plist.get(a);
			List<String> l=new ArrayList<>();
			l.add(ChatColor.GOLD+"房间号: "+t.getNumber());
			if (t.getFw().getLeader()!=null) {
				l.add(ChatColor.GOLD+"房主: "+ChatColor.WHITE+t.getFw().getLeader().getName());
			}
			l.add(ChatColor.GOLD+"当前人数: "+ChatColor.WHITE+t.getFw().getPlayerNum()+"/"+ChatColor.WHITE+t.getFw().getMaxPlayerNum());
			inv.setItem(slot, CreateItem(Material.BOOK, 1, 0, 0, ChatColor.YELLOW+plist.get(a).getFw().getName(), l));
			slot++;
		}
		inv.setItem(49, CreateItem(Material.PAPER, page, 0, 0, ChatColor.YELLOW+"这是第"+page+"页，共"+((plist.size()-1)/45+1)+"页", null));
		inv.setItem(45, CreateItem(Material.PAPER, 1, 0, 0, ChatColor.YELLOW+"<--上一页", null));
		inv.setItem(53, CreateItem(Material.PAPER, 1, 0, 0, ChatColor.YELLOW+"下一页-->", null));
	}
	@EventHandler
	void Click(InventoryClickEvent evt) {
		// A shift-click in the player's own inventory would move the item into the list.
		if (evt.isShiftClick() && evt.getInventory().equals(inv)) {
			evt.setCancelled(true);
		}
		if (evt.getClickedInventory()!=null && evt.getClickedInventory().equals(inv) && evt.getWhoClicked().getName()==player.getName()) {
			evt.setCancelled(true);
			if (evt.getSlot()<45) {
				// the room number is read back from the first lore line
				if (evt.getCurrentItem()!=null && evt.getCurrentItem().getItemMeta()!=null && evt.getCurrentItem().getItemMeta().getLore()!=null && evt.getCurrentItem().getItemMeta().getLore().get(0).indexOf("间号: ")!=-1) {
					// The text after the label is parsed with Integer.valueOf, so a remainder that
					// is not a number throws NumberFormatException here.
					String Num=evt.getCurrentItem().getItemMeta().getLore().get(0).split("间号: ")[1];
					PublicTeam.joinSpecificRoom(player, Integer.valueOf(Num));
					player.closeInventory();
				}
			}else if (evt.getSlot()==45) {
				if (page>1) {
					PageTo(page-1);
				}else {
					player.sendMessage("这是第一页！");
				}
			}else if(evt.getSlot()==53) {
				// Uses the same page count as the indicator in PageTo, so paging forward stops at
				// (plist.size()-1)/45+1.
				if (page<((plist.size()-1)/45+1)) {
					PageTo(page+1);
				}else {
					player.sendMessage("这是最后一页！");
				}
			}
			// ReFresh also runs after a room is joined and the inventory closed, redrawing the
			// stored inventory at the current page.
			ReFresh();
		}
	}
	@EventHandler
	void Close(InventoryCloseEvent evt) {
		if (evt.getInventory().equals(inv)) {
			HandlerList.unregisterAll(this);
		}
	}
}
