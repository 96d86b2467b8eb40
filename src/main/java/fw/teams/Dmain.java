/*
 * Serves as the plugin entry point and keeps its instance in the static field d so other classes
 * can register listeners, then routes commands by label. faccept accepts a pending invite, and fyq
 * lets a team leader invite an online player by name. Any other label opens NoneGui when there is
 * no argument, or otherwise treats the argument as a room number or, failing that, as a team name
 * for CreateGUI. When a player quits, a team they lead is dissolved; otherwise they leave any team
 * they belong to.
 */
package fw.teams;

import fw.fwteamgui.CreateGUI;
import fw.fwteamgui.NoneGui;
import fw.group.Lobby;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Dmain extends JavaPlugin implements Listener {
	public static Dmain d;
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		Lobby.RegisterTask(new TeamDivide());
		// PublicListGUI and Fwteam read Dmain.d when they register their own listeners.
		d=this;
	}

	public void onDisable() {
		HandlerList.unregisterAll((Plugin)this);
	}
    public boolean onCommand(CommandSender sender,Command command,String label, String[] args)
	{
		if (sender instanceof Player)
		{
			Player pl=(Player)sender;
			if (label.equalsIgnoreCase("faccept")) {
				AcceptList.agreeAccepting(pl);
			}else if (label.equalsIgnoreCase("fyq")) {
				// SearchTeam matches only the leader's UUID, so plain members are refused here.
				if (Fwteam.SearchTeam(pl)==null) {
					pl.sendMessage(ChatColor.RED+"您不是任何队伍的队长，无法执行本操作！");
					return false;
				}
				if (args.length<1) {
					pl.sendMessage("请输入 /fwq <被邀请的玩家名>");
					return false;
				}
				for (Player p : Bukkit.getOnlinePlayers()) {
					// The first online player whose name matches case-insensitively gets the
					// invite; naming oneself is refused instead.
					if (args[0].equalsIgnoreCase(p.getName())) {
						if (args[0].equalsIgnoreCase(pl.getName())) {
							pl.sendMessage(ChatColor.RED+"您不能邀请你自己！");
							return false;
						}
						pl.sendMessage(ChatColor.YELLOW+"邀请已发送！");
						AcceptList.addAccepting(p, Fwteam.SearchTeam(pl));
						return false;
					}
				}
				pl.sendMessage(ChatColor.RED+"未找到该ID的玩家！");

			}else
			{
				if (args.length<1) {
					new NoneGui(pl);
				}else {
					// a numeric argument joins a public room, anything else names a new team
					try {
						PublicTeam.joinSpecificRoom(pl, Integer.valueOf(args[0]));
					} catch (NumberFormatException e) {
						// Creating a team needs the fwteam.create permission, and the player must
						// not already be a member of any team.
						if (pl.hasPermission("fwteam.create")) {
							if (Fwteam.SearchPlayerInTeam(pl)==null) {
								new CreateGUI(pl,args[0]);
							}else {
								pl.sendMessage("您已经在一个队伍中了！");
							}
						}else {
							pl.sendMessage("您没有权限这样做！");
						}
						return false;
					}

				}
			}
		}
		return false;
	}
    
    @EventHandler
    void QuitListen(PlayerQuitEvent evt) {
    	// A leader dissolves the whole team, notifying and clearing all members; anyone else is
    	// removed only from the team SearchPlayerInTeam finds. An invitation to the player is dropped.
    	AcceptList.acclist.remove(evt.getPlayer());
    	if (Fwteam.SearchTeam(evt.getPlayer())!=null) {
    		Fwteam.SearchTeam(evt.getPlayer()).Dissolve();
    	}
    	else
			Fwteam.LeaveTeam(evt.getPlayer());
    }
	
}
