// Stand-in for a Bukkit server, not the real one: loads the plugin that plugin.yml names from the
// class path and runs the commands typed on standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        run(new File("."), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    // The data folder is plugins/<name>/ under the folder; input runs until stop or its end.
    public static void run(File folder, BufferedReader input) throws Exception {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            plugin.commands.put((String) name, new PluginCommand());
        }
        // An exception from onEnable leaves run at once and skips onDisable; a Bukkit server
        // catches and logs it.
        plugin.onEnable();
        Map<String, OnlinePlayer> players = new HashMap<>();
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            try {
                if (words[0].equals("level")) {
                    players.computeIfAbsent(words[1], OnlinePlayer::new).setLevel(Integer.parseInt(words[2]));
                } else if (words[0].equals("gamemode")) {
                    players.computeIfAbsent(words[1], OnlinePlayer::new).gameMode = GameMode.valueOf(words[2].toUpperCase());
                } else if (plugin.getCommand(words[1]) == null) {
                    System.out.println("Unknown command: /" + words[1]);
                } else {
                    CommandSender sender = words[0].equals("console") ? Bukkit.getConsoleSender() : players.computeIfAbsent(words[0], OnlinePlayer::new);
                    plugin.getCommand(words[1]).execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
                }
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
        plugin.onDisable();
    }

    // Made on first mention, in survival at level 0, with an offline-mode UUID.
    private static class OnlinePlayer implements Player {

        private final String name;
        private GameMode gameMode = GameMode.SURVIVAL;
        private int level;

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public GameMode getGameMode() {
            return gameMode;
        }

        @Override
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public int getLevel() {
            return level;
        }

        /**
         * Each level change is printed here, which a Bukkit player does not do; the tests count
         * these lines.
         */
        @Override
        public void setLevel(int level) {
            this.level = level;
            System.out.println(name + " is now at level " + level);
        }
    }
}
