/* Stand-in for the Bukkit server API: only the members the plug-in calls. */
package org.bukkit.event;

public interface Listener {
}
