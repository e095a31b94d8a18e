// Stand-in for the Bukkit API (a type only).
package org.bukkit.command;

public class Command {
}
