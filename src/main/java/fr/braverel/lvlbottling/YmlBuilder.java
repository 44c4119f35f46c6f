package fr.braverel.lvlbottling;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class YmlBuilder {

    private File file;
    private FileConfiguration fileC;

    private Plugin pl;

    public YmlBuilder(Plugin pl){
        this.pl = pl;
    }

    public void createYml(String fileName){

        // Files live in the plugin data folder; a missing one is copied from the bundled resource
        // of the same name.
        file = new File(pl.getDataFolder(), fileName);

        if (!file.exists()){
            // Creates the data folder only one level deep.
            file.getParentFile().mkdir();
            pl.saveResource(fileName, false);
        }

        // A file that fails to load stops the plugin, so no save can write over it.
        reload();
    }

    public FileConfiguration getConfig(){
        return fileC;
    }

    public void save() throws IOException{
        fileC.save(file);
    }


    public FileConfiguration reload(){
        // Replaces the whole configuration object; any ConfigurationSection taken before the
        // reload refers to the old data. A file that fails to load keeps the old one.
        FileConfiguration loaded = new YamlConfiguration();
        try{
            loaded.load(file);
        }catch (InvalidConfigurationException | IOException e){
            throw new IllegalStateException(e);
        }
        return fileC = loaded;
    }

    public String toValue(String path, String value, String replacedValue){
        // value is used as a regular expression, so characters such as % or $ in the arguments may
        // need escaping.
        return (getConfig().getString(path).replaceAll(value, replacedValue));
    }

    public String getColoredString(String path) {
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString(path));
    }

}
