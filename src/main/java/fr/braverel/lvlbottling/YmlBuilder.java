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

        fileC = new YamlConfiguration();

        try{
            fileC.load(file);
        }catch (InvalidConfigurationException | IOException e){
            // On a load failure fileC stays an empty configuration, so lookups give defaults
            // rather than file values.
            e.printStackTrace();
        }
    }

    public FileConfiguration getConfig(){
        return fileC;
    }

    public void save() throws IOException{
        fileC.save(file);
    }


    public FileConfiguration reload(){
        // Replaces the whole configuration object; any ConfigurationSection taken before the
        // reload refers to the old data.
        return fileC = YamlConfiguration.loadConfiguration(file);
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
