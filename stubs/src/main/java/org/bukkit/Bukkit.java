// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

    // The console prints to standard output.
    private static final ConsoleCommandSender console = message -> System.out.println(message);

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
