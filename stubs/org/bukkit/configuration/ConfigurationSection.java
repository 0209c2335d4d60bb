// Paper API stand-in.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ConfigurationSection(Map<?, ?> map) { if (map != null) map.forEach((key, value) -> put(key.toString(), value)); }

    private void put(String path, Object value) {
        if (value instanceof Map<?, ?> map) map.forEach((key, child) -> put(path + "." + key, child));
        else values.put(path, value);
    }

    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { return Objects.toString(values.get(path), def); }
    public boolean isString(String path) { return values.get(path) instanceof String; }
    public boolean getBoolean(String path, boolean def) { return values.get(path) instanceof Boolean value ? value : def; }
    /**
     * Only Integer values count here; Bukkit also converts other numbers.
     */
    public int getInt(String path, int def) { return values.get(path) instanceof Integer value ? value : def; }

    public ConfigurationSection getConfigurationSection(String path) {
        ConfigurationSection section = new ConfigurationSection(Map.of());
        values.forEach((key, value) -> { if (key.startsWith(path + ".")) section.values.put(key.substring(path.length() + 1), value); });
        // An empty nested map leaves no keys, so this gives null where Bukkit returns an empty
        // section.
        return section.values.isEmpty() ? null : section;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (String key : values.keySet()) keys.add(deep ? key : key.split("\\.")[0]);
        return keys;
    }
}
