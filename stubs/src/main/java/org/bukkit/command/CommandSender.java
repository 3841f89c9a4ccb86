/* Stand-in for the Bukkit server API: only the members the plug-in calls. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
