package fw.teams;

import customgo.task.Task;

import fw.group.Group;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TeamDivide implements Task{

	/**
	 * Sets of in-group teammates to keep together; every member of one team builds an equal set,
	 * so the HashSet keeps it once.
	 */
	Set<Set<Player>> team = new HashSet< Set<Player> >();
	/**
	 * Players placed one at a time: those in no team, plus members of teams that found no room.
	 */
	Set<Player> single = new HashSet<Player>();

	public void TaskListen(Group group,String value,Player sender) {
		// value is a comma-separated list of target group names; without it nothing is moved.
		if(value==null) return;
		// The host runs this same instance again, so the last run's players are dropped first.
		team.clear();
		single.clear();
		Set<Player> pass = new HashSet<Player>();
		for(Player p:group.getPlayerList()){
			Fwteam fwteam = Fwteam.SearchTeam(p);
			if(fwteam!=null){
				Set<Player> members = new HashSet<Player>();
				for(UUID tm:fwteam.plist){
					Player teammate = Bukkit.getPlayer(tm);
					// Only teammates present in this group are kept together.
					if(group.hasPlayer(teammate)){
						members.add(teammate);
						pass.add(teammate);
					}
				}
				team.add(members);
			}
		}
		for(Player p:group.getPlayerList()){
			if(!pass.contains(p)){
				single.add(p);
			}
		}
		
		String[] lobbies = value.split(",");
		// index is shared by both loops, so single players continue the round-robin where the
		// teams stopped.
		int index = 0;
		// Place whole teams into groups with enough free slots; break teams up if none fits
		for(Set<Player> tm:team){
			boolean passed=false;
			int BadTime=0;
			while(!passed){
				Group g = group.byLobby().getGroup(lobbies[index]);
				// A team needs free slots for all its members at once, e.g. max 8 with 6 inside
				// fits at most 2.
				if(g!=null&&g.getMaxPlayer()-g.GetPlayerAmount()>=tm.size()){
					for(Player p:tm){
						group.byLobby().ChangeGroup(p, lobbies[index]);
					}
					passed=true;
				}else{
					BadTime++;
				}
				index++;
				if(index>=lobbies.length){
					index=0;
				}
				// After more misses than the group count plus one, the team's members are added to
				// single to be placed one by one.
				if(BadTime>group.byLobby().getGroupList().size()+1){
					for(Player p:tm){
						single.add(p);
						p.sendMessage(ChatColor.RED+"由于各队伍玩家数目限制，您的小队成员已被打散。");
					}
					passed=true;
				}
				
			}
		}
		
		// Distribute remaining players round-robin across the target groups
		for(Player player:single){
			boolean passed=false;
			int BadTime=0;
			while(!passed){
				Group g = group.byLobby().getGroup(lobbies[index]);
				// Single players also need canJoin(), which team placement does not check.
				if(g!=null&&g.getMaxPlayer()>g.GetPlayerAmount()&&g.canJoin()){
					group.byLobby().ChangeGroup(player, lobbies[index]);
					passed=true;
				}else{
					BadTime++;
				}
				index++;
				if(index>=lobbies.length){
					index=0;
				}
				// Same cutoff; the player is not moved and is told no group is left.
				if(BadTime>group.byLobby().getGroupList().size()+1){
					player.sendMessage(ChatColor.RED+"已没有可跳转的队伍了！");
					passed=true;
				}
				
			}
			
			
		}
		
		
	}

	public String identity() {
		return "teamdivide";
	}

}
