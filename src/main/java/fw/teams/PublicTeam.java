/*
 * Lists teams publicly under a room number. The constructor stores the team, picks a number and
 * adds itself to the static pblist, which joinSpecificRoom and getFwRoom scan.
 */
package fw.teams;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.bukkit.entity.Player;

public class PublicTeam {
	static Random r=new Random();
	static Set<PublicTeam> pblist=new HashSet<>();
	Fwteam team;
	int RoomNumber;
	String description;
	public PublicTeam(Fwteam t) {
		this.team=t;
		// nextInt(8999) gives 0 to 8998, so room numbers run from 1000 to 9998. They are not
		// checked for uniqueness, and joinSpecificRoom uses the first match.
		this.RoomNumber=r.nextInt(8999)+1000;
		pblist.add(this);
	}
	public static Set<PublicTeam> getList(){
		return pblist;
	}
	public int getNumber() {
		return RoomNumber;
	}
	public Fwteam getFw() {
		return team;
	}
	/**
	 * Returns true whenever the number matches, even if JoinTeam refuses the player.
	 */
	public static boolean joinSpecificRoom(Player p,int RoomNumber) {
		for (PublicTeam t : pblist) {
			if (t.RoomNumber==RoomNumber) {
				t.team.JoinTeam(p);
				return true;
			}
		}
		p.sendMessage("未知房间号，请确认您是否输入正确！");
		return false;
	}
	public static PublicTeam getFwRoom(Fwteam f) {
		for (PublicTeam t : pblist) {
			if (t.team==f) {
				return t;
			}
		}
		return null;
	}
}
