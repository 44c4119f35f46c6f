/*
 * Plugin entry point. It publishes itself as a static instance, loads mechanic.yml and msg.yml,
 * and registers the levelbottling executor, logging to the console on enable and disable.
 */
package fr.braverel.lvlbottling;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    private YmlBuilder mechanic = new YmlBuilder(this);
    private YmlBuilder   msg    = new YmlBuilder(this);

    @Override
    public void onEnable() {

        // Set before the executor is built, because LvlBottling and LvlPlayer call getInstance()
        // in their field initializers.
        instance = this;

        mechanic.createYml("mechanic.yml");
        msg.createYml("msg.yml");

        getCommand("levelbottling").setExecutor(new LvlBottling());

        sendConsole(getPrefix() + " §aLevelBottling was been enabled !");
    }

    @Override
    public void onDisable() {
        sendConsole(getPrefix() + " §cLevelBottling was been disabled !");
    }

    //-------------------------------------------//
    //                  Getters                  //
    //-------------------------------------------//

    public String getPrefix(){
        // Read from msg.yml on every call, so a reload changes the prefix for later callers.
        return msg.getColoredString("prefix");
    }

    public String sendConsole(String msg){
        Bukkit.getConsoleSender().sendMessage(msg);
        return msg;
    }

    public YmlBuilder getYmlMechanic(){
        return mechanic;
    }

    public YmlBuilder getYmlMsg(){
        return msg;
    }

    public static Main getInstance(){
        return instance;
    }
}
