/*
 * An empty Bukkit listener that declares no event handler methods.
 */
package me.ExceptionCode.listeners;

import org.bukkit.event.Listener;

public class JoinListener implements Listener {

}
