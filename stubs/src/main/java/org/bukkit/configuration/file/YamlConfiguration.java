// Stand-in for the Bukkit API, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {

    // A file that can't be read or parsed gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return config;
    }
}
