// Stand-in for the Bukkit API: FileConfiguration reads YAML.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
