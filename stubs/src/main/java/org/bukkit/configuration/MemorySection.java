// Stand-in for the Bukkit API, not the real one: a section held in memory, keys without dots.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public boolean isConfigurationSection(String path) {
        return map.get(path) instanceof ConfigurationSection;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return isConfigurationSection(path) ? (ConfigurationSection) map.get(path) : null;
    }

    @Override
    public ConfigurationSection createSection(String path) {
        MemorySection section = new MemorySection();
        map.put(path, section);
        return section;
    }

    @Override
    public int getInt(String path) {
        Object value = map.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public String getString(String path) {
        Object value = map.get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public void set(String path, Object value) {
        // Setting null stores a null entry here; Bukkit removes the key instead.
        map.put(path, value);
    }

    // A nested map read from YAML becomes a section, and is written back as one.
    protected void read(Map<?, ?> values) {
        values.forEach((key, value) -> {
            if (value instanceof Map) {
                ((MemorySection) createSection(key.toString())).read((Map<?, ?>) value);
            } else {
                set(key.toString(), value);
            }
        });
    }

    protected Map<String, Object> write() {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> values.put(key, value instanceof MemorySection ? ((MemorySection) value).write() : value));
        return values;
    }
}
