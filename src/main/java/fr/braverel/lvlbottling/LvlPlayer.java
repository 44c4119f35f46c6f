/*
 * Keeps a player's experience levels in the mechanic YAML file, under a section named xp_of_ plus
 * the player's UUID with an integer key levels. setLevel moves all current levels into that entry
 * and claimLevel moves the saved amount back, each saving the file afterwards, while getLevel only
 * reports the entry. The uuid, section and mechanicLvl fields are scratch state that each method
 * reassigns before use.
 */
package fr.braverel.lvlbottling;

import java.io.IOException;

import org.bukkit.GameMode;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class LvlPlayer {

    private Main main = Main.getInstance();

    private Player p;

    private YmlBuilder mechanic = main.getYmlMechanic();
    private YmlBuilder msg = main.getYmlMsg();

    private int mechanicLvl;

    private String prefix = main.getPrefix();

    private String uuid;

    private ConfigurationSection section;

    public LvlPlayer(Player p){
        this.p = p;
    }

    /**
     * Also refreshes uuid and section as a side effect. A stored value of 0, as claimLevel leaves
     * it, counts as nothing saved.
     */
    public boolean hasSavedLvl(){

        uuid = p.getUniqueId().toString();

        if (!mechanic.getConfig().isConfigurationSection("xp_of_"+uuid)) return false;

        section = mechanic.getConfig().getConfigurationSection("xp_of_"+uuid);

        if (section.getInt("levels") == 0){
            return false;
        }

        return true;
    }

    public void getLevel(){

        uuid = p.getUniqueId().toString();

        section = mechanic.getConfig().getConfigurationSection("xp_of_"+uuid);

        // If the entry is missing, section is null here, but this check returns before section is
        // read.
        if (!hasSavedLvl()){
            p.sendMessage(prefix + getMsg("no-experience-saved"));
            return;
        }

        mechanicLvl = section.getInt("levels");

        p.sendMessage(prefix + getMsg("experience-show").replaceAll("%savedlvl%", ""+mechanicLvl));
    }

    public void setLevel() throws IOException{

        uuid = p.getUniqueId().toString();

        // Only create the section when missing, so previously saved levels are kept
        if (!mechanic.getConfig().isConfigurationSection("xp_of_"+uuid)){
            mechanic.getConfig().createSection("xp_of_"+uuid);
        }
        mechanic.save();

        section = mechanic.getConfig().getConfigurationSection("xp_of_"+uuid);

        if (p.getLevel() < 1){
            p.sendMessage(prefix + getMsg("no-experience-error"));
            return;
        }

        if (p.getGameMode() == GameMode.CREATIVE){
            p.sendMessage(prefix + getMsg("creative-error"));
            return;
        }

        if (!hasSavedLvl()){
            section.set("levels", p.getLevel());
            mechanic.save();
            // The message reads p.getLevel() before setLevel(0), so it shows the amount deposited;
            // getLevel then reports the new stored total.
            p.sendMessage(prefix + getMsg("experience-saved").replaceAll("%depositlvl%", ""+p.getLevel()));
            p.setLevel(0);
            this.getLevel();
        }else{
            // Adds to the stored total: with 5 saved and the player at level 3, levels becomes 8,
            // the message reports 3, and the player drops to level 0.
            mechanicLvl = section.getInt("levels");
            section.set("levels", mechanicLvl+p.getLevel());
            mechanic.save();
            p.sendMessage(prefix + getMsg("experience-saved").replaceAll("%depositlvl%", ""+p.getLevel()));
            p.setLevel(0);
            this.getLevel();
        }
    }

    public void claimLevel() throws IOException{

        uuid = p.getUniqueId().toString();

        section = mechanic.getConfig().getConfigurationSection("xp_of_"+uuid);

        if (!hasSavedLvl()){
            p.sendMessage(prefix + getMsg("no-experience-saved"));
            return;
        }

        if (p.getGameMode() == GameMode.CREATIVE){
            p.sendMessage(prefix + getMsg("creative-error"));
            return;
        }

        mechanicLvl = section.getInt("levels");

        // Adds to the current level rather than replacing it: 8 saved at level 2 gives level 10,
        // and then the entry is set to 0 and saved.
        p.setLevel(mechanicLvl+p.getLevel());

        p.sendMessage(prefix + getMsg("experience-claimed").replaceAll("%savedlvl%", ""+mechanicLvl));

        section.set("levels", 0);
        mechanic.save();
    }

    private String getMsg(String path){
        return msg.getColoredString(path);
    }

}
