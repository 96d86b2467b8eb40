/*
 * Holds at most one pending team invitation per player in a static map. addAccepting records the
 * invitation and notifies the invitee, and agreeAccepting joins the stored team and removes the
 * entry.
 */
package fw.teams;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AcceptList {
	static Map<Player,Fwteam> acclist=new HashMap<>();
	public static void addAccepting(Player pl,Fwteam t) {
		// A new invitation replaces any earlier one, so only the latest team can be accepted.
		if (acclist.containsKey(pl)) {
			acclist.remove(pl);
		}
		acclist.put(pl, t);
		pl.sendMessage(ChatColor.YELLOW+"=========================================================================");
		pl.sendMessage(ChatColor.YELLOW+t.getLeader().getName()+"邀请你加入他的队伍"+t.name+"！ (输入/faccept同意加入或忽视该请求！)");
		pl.sendMessage(ChatColor.YELLOW+"=========================================================================");
	}
	public static void agreeAccepting(Player pl) {
		if (acclist.containsKey(pl)) {
			// An empty member set marks a dissolved team, because Dissolve clears plist.
			if (acclist.get(pl).plist.size()>0) {
				acclist.get(pl).JoinTeam(pl);
			}else {
				pl.sendMessage(ChatColor.RED+"该队伍已经被解散了！");
			}
			acclist.remove(pl);
		}else {
			pl.sendMessage(ChatColor.RED+"您没有队伍邀请需要同意！");
		}
	}
}
