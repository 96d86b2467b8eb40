/*
 * Models a team of players stored by UUID, with a leader, a size cap, and loot and exp sharing
 * settings. Each new team is added to the static teamlist and registered both as a lobby listener
 * and as a Bukkit listener. Dissolve clears the members, drops the team's public room and removes
 * it from teamlist and both listener lists. Members follow the leader into and out of lobbies, and
 * a member who leaves alone while the leader stays is removed a second later.
 */
package fw.teams;

import customgo.event.lobby.EventOnPlayerJoinLobby;
import customgo.event.lobby.EventOnPlayerLeaveLobby;
import customgo.listener.ListenerTag;
import customgo.listener.LobbyListener;

import fw.Data;
import fw.group.Group;
import fw.group.Lobby;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Fwteam implements Listener,LobbyListener {
	static Random ran=new Random();
	static Set<Fwteam> teamlist=new HashSet<>();
	int maxPlayerNum=0;
	Set<UUID> plist=new HashSet<>();
	String name;
	UUID leader;
	/**
	 * The leader counts as the first member, so a team of playerNum holds the leader plus
	 * playerNum-1 others.
	 */
	public Fwteam(String name,Player leader,int playerNum) {
		this.name=name;
		this.maxPlayerNum=playerNum;
		this.leader=leader.getUniqueId();
		this.plist.add(leader.getUniqueId());
		teamlist.add(this);
		Lobby.RegisterListener(this);
		Dmain.d.getServer().getPluginManager().registerEvents(this, Dmain.d);
	}
	public Player getLeader() {
		return Bukkit.getPlayer(leader);
	}
	public String getName() {
		return name;
	}
	public int getPlayerNum() {
		return plist.size();
	}
	public int getMaxPlayerNum() {
		return maxPlayerNum;
	}
	public PublicTeam sendtoPublic() {
		return new PublicTeam(this);
	}
	/**
	 * Refuses players already in any team, this one included, then refuses when the team is full.
	 * For example, with maxPlayerNum 4 and three members the join succeeds and everyone sees 4/4,
	 * while a fifth player is refused.
	 */
	public boolean JoinTeam(Player p) {
		for (Fwteam ta : teamlist) {
			if (ta.plist.contains(p.getUniqueId())) {
				p.sendMessage(ChatColor.RED+"您已经加入其他队伍了！");
				return false;
			}
		}
		if (plist.size()>=maxPlayerNum) {
			p.sendMessage(ChatColor.RED+"无法加入，该队伍人数已满！");
			return false;
		}
		plist.add(p.getUniqueId());
		// The loop includes the new player, who therefore also gets the count message.
		for (UUID pu : plist) {
			Player pl=Bukkit.getPlayer(pu);
			pl.sendMessage(ChatColor.YELLOW+"玩家"+p.getName()+"已加入队伍！队伍人数：("+plist.size()+"/"+maxPlayerNum+")");
		}
		p.sendMessage("您已加入队伍！您将追随队长加入游戏！");
		return true;
	}
	public void Dissolve() {
		for (UUID pu : plist) {
			Player pl=Bukkit.getPlayer(pu);
			pl.sendMessage(ChatColor.RED+"队伍 "+this.name+" 已被队长解散！");
		}
		plist.clear();
		// getFwRoom compares by identity, so only the PublicTeam made for this exact team is
		// removed.
		if (PublicTeam.getFwRoom(this)!=null)
			PublicTeam.pblist.remove(PublicTeam.getFwRoom(this));
		Lobby.UnRegisterListener(this);
		HandlerList.unregisterAll(this);
		teamlist.remove(this);
	}
	public static Fwteam SearchTeam(Player leader) {
		for (Fwteam team : teamlist) {
			if (team.leader!=null && team.leader.equals(leader.getUniqueId())) {
				return team;
			}
		}
		return null;
	}
	public static void LeaveTeam(Player p) {
		Fwteam f=Fwteam.SearchPlayerInTeam(p);
		if (f!=null)
			f.leaveTeam(p);
	}
	public void leaveTeam(Player p) {
		p.sendMessage(ChatColor.RED+"您已离开队伍。");
		plist.remove(p.getUniqueId());
		for (UUID pu : plist) {
			Player pl=Bukkit.getPlayer(pu);
			pl.sendMessage(ChatColor.RED+"玩家"+p.getName()+"已离开队伍！");
		}
	}
	public static Fwteam SearchPlayerInTeam(Player pl) {
		for (Fwteam team : teamlist) {
			// Only online members match, because each UUID is checked with Bukkit.getPlayer before
			// the comparison.
			if (team.plist.size()>0) {
				for (UUID p : team.plist) {
					if (Bukkit.getPlayer(p)!=null && pl.getUniqueId().equals(p)) {
						return team;
					}
				}
			}
		}
		return null;
	}

	@ListenerTag(runDelay=-1)
	public void IntoGroup(EventOnPlayerJoinLobby evt) {
		// Only the leader's join starts this; every other member is then joined into the same
		// lobby.
		if (evt.getPlayer().getUniqueId().equals(leader)) {
			for (UUID pu : plist) {
				if (!pu.equals(leader)) {
					Player p=Bukkit.getPlayer(pu);
					p.sendMessage(ChatColor.YELLOW+"您跟随队长进入了游戏"+evt.getLobby().getDefaultGroup().GetDisplay()+"!");
					evt.getLobby().Join(p);
				}
			}
		}
	}
	@ListenerTag(runDelay=-1)
	public void LeaveGroup(EventOnPlayerLeaveLobby evt) {
		for (UUID p : plist) {
			if (evt.getPlayer().getUniqueId().equals(p)) {
				// When the leader leaves, all other members are taken out with Lobby.AutoLeave.
				if (leader.equals(p)) {
					for (UUID pu : plist) {
						if (!pu.equals(leader)) {
							Player px=Bukkit.getPlayer(pu);
							px.sendMessage(ChatColor.YELLOW+"您跟随队长离开了游戏!");
							Lobby.AutoLeave(px, false);
						}
					}
				}else {
					// a member who leaves while the leader stays in the lobby drops out of the team
					new BukkitRunnable() {

						@Override
						public void run() {
							// Runs 20 ticks later and removes the member only if the leader is
							// still in that lobby's player list. A NullPointerException, such as
							// one from a member who is offline, is caught and nothing else
							// happens.
							try {
								if (evt.getLobby().getPlayerList().contains(Bukkit.getPlayer(leader))) {
									Player lv=Bukkit.getPlayer(p);
									leaveTeam(lv);
									lv.sendMessage(ChatColor.YELLOW+"您因独自离开游戏而自动退出队伍!");
								}
							} catch (NullPointerException e) {
							}
						}
					}.runTaskLater(Data.fmain, 20);

				}
			}
		}
	}
	Set<ItemStack> trophies=new HashSet<>();
	public ItemOptionType divideItem=ItemOptionType.None;
	public ExpOptionType divideExp=ExpOptionType.None;

	public ItemOptionType getItemOption() {
		return this.divideItem;
	}
	public void setItemOption(ItemOptionType i) {
		divideItem=i;
	}

	public ExpOptionType getExpOption() {
		return this.divideExp;
	}
	public void setExpOption(ExpOptionType i) {
		divideExp=i;
	}
	@EventHandler
	void PickupListen(PlayerPickupItemEvent evt) {
		// Applies to members of this team whom Group.SearchPlayerInGroup finds in a group; the
		// pickup is cancelled and the ground item removed after sharing.
		if (divideItem!=ItemOptionType.None) {
			if (plist.contains(evt.getPlayer().getUniqueId())) {
				if (Group.SearchPlayerInGroup(evt.getPlayer())!=null) {
					evt.setCancelled(true);
					evt.getPlayer().sendMessage("战利品已被捡起并随机分配到了队伍中！");
					ItemStack i=evt.getItem().getItemStack();
					int amount=i.getAmount();
					// The stack is cut to one so each addItem gives a single unit. With a stack of
					// 3 and two members there are three random draws of one unit each, so one
					// member may get all three.
					i.setAmount(1);
					String itemName;
					// Members are copied into an array so ran.nextInt(size) can index them;
					// Bukkit.getPlayer leaves null in the slot of an offline member.
					Player[] pl=new Player[plist.size()];
					int n=0;
					for (UUID u : plist) {
						pl[n++]=Bukkit.getPlayer(u);
					}
					if (i.getItemMeta()!=null && i.getItemMeta().getDisplayName()!=null) {
						itemName=i.getItemMeta().getDisplayName();
					}else {
						itemName=i.getType().name();
					}
					// each single item of the stack goes to a random member
					for (int a=0;a<amount;a++) {
						int v=ran.nextInt(plist.size());
						Player p=pl[v];
						p.sendMessage(ChatColor.WHITE+"您随机获得了队内战利品 "+itemName+ChatColor.WHITE+" ！");
						// what a full inventory cannot hold drops at the member's feet
						for (ItemStack left : p.getInventory().addItem(i).values()) {
							p.getWorld().dropItem(p.getLocation(), left);
						}
					}
					evt.getItem().remove();
				}
			}
		}
	}
	/**
	 * Keeps a running total of withheld exp that has not yet been shared.
	 */
	int expc=0;
	@EventHandler
	void ExpListen(PlayerExpChangeEvent evt) {
		// collected exp is handed out one point per member once enough has built up
		int Exp=evt.getAmount();
		// With exp sharing None, or for a player outside the team, nothing is withheld; with All,
		// a member's amounts of 1 or less pass through unchanged, and larger ones are withheld and
		// banked.
		// For example, with three members a gain of 5 makes expc 5, each member gets 1 and expc
		// drops to 2. At most one share is paid per event, even when expc covers several.
		if (divideExp!=ExpOptionType.None && plist.contains(evt.getPlayer().getUniqueId()) && Exp>1) {
			evt.setAmount(0);
			expc+=Exp;
			if (expc>=plist.size()) {
				for(UUID u : plist) {
					Bukkit.getPlayer(u).giveExp(1);
				}
				expc-=plist.size();
			}
		}

	}	
	
}
