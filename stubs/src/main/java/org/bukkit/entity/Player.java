// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    GameMode getGameMode();

    UUID getUniqueId();

    int getLevel();

    void setLevel(int level);
}
