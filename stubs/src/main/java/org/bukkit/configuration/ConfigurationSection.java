// Stand-in for the Bukkit API, not the real one.
package org.bukkit.configuration;

public interface ConfigurationSection {

    boolean isConfigurationSection(String path);

    ConfigurationSection getConfigurationSection(String path);

    ConfigurationSection createSection(String path);

    int getInt(String path);

    String getString(String path);

    void set(String path, Object value);
}
