/*
 * Stand-in for the minigame host: its own plug-in instance, which other plug-ins schedule on.
 */
package fw;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Data {
	public static Plugin fmain = new JavaPlugin() {
	};
}
