// Stand-in for the Bukkit API, not the real one: YAML through SnakeYAML; an empty file is empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration extends MemorySection {

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object values = new Yaml().load(reader);
            map.clear();
            // A top level that is not a map loads as empty here, where Bukkit throws
            // InvalidConfigurationException.
            if (values instanceof Map) {
                read((Map<?, ?>) values);
            }
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    public void save(File file) throws IOException {
        Files.write(file.toPath(), new Yaml().dump(write()).getBytes(StandardCharsets.UTF_8));
    }
}
