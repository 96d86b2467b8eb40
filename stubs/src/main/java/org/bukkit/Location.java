/*
 * Stand-in for the Bukkit server API: where a player stands; the stand-in world has no coordinates.
 */
package org.bukkit;

public class Location {
}
