/* Stand-in for the Bukkit server API: only the members the plug-in calls. */
package org.bukkit;

public enum Sound {
	NOTE_STICKS, LEVEL_UP
}
