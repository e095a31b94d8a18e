// Stand-in for the Bukkit API: a YAML file's values, read through SnakeYAML, with dotted paths into sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {
	private Map<Object, Object> root = new LinkedHashMap<Object, Object>();

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			Object data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			root = data == null ? new LinkedHashMap<Object, Object>() : (Map<Object, Object>) data;
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public void set(String path, Object value) {
		// Stores the whole path as one top-level key, unlike Bukkit, which follows the dots into
		// sections.
		root.put(path, value);
	}

	/**
	 * Returns nothing here; Bukkit returns the new section.
	 */
	public void createSection(String path) {
		set(path, new LinkedHashMap<Object, Object>());
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
}
