/*
 * Handles the levelbottling command for players. It rejects console senders and players in
 * creative or spectator mode. It then dispatches a single argument either to LvlPlayer, which
 * reads and writes saved levels, or to the two YmlBuilder files for a reload. With no argument or
 * more than one, it prints the full command list. Every path returns true, so Bukkit never prints
 * the command's usage text.
 */
package fr.braverel.lvlbottling;

import java.io.IOException;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LvlBottling implements CommandExecutor {

    /**
     * Read when the executor is constructed, so Main must already have set its instance before
     * creating this object.
     */
    private Main main = Main.getInstance();

    private YmlBuilder msg = main.getYmlMsg();
    private YmlBuilder mechanic = main.getYmlMechanic();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        String prefix = main.getPrefix();

        if (!(sender instanceof Player)){
            main.sendConsole(prefix + msg.getColoredString("console-sending-error"));
            return true;
        }

        Player p = (Player)sender;

        // A new LvlPlayer is built on each command run, so its fields carry nothing over between
        // commands.
        LvlPlayer lvlPlayer = new LvlPlayer(p);

        if (p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR){
            p.sendMessage(prefix + msg.getColoredString("creative-error"));
            return true;
        }

        // True only for exactly one argument, which makes every args[0] access below in range.
        if (args.length != 0 && args.length <= 1) {

            if (args[0].equalsIgnoreCase("help")){

                p.sendMessage(prefix + "§a > §e/levelbottling view : See level saved");
                p.sendMessage(prefix + "§a > §e/levelbottling set : Save your level");
                p.sendMessage(prefix + "§a > §e/levelbottling claim : Claim level saved");
                p.sendMessage(prefix + "§a > §e/levelbottling help : Show commands of the plugin");
            }

            // Help and reload send their messages and then fall through to the final return true.
            // A single word matching no branch gets no reply at all.
            if (args[0].equalsIgnoreCase("reload")){

                msg.reload();
                mechanic.reload();
                p.sendMessage(prefix + msg.getColoredString("reload-complete"));
            }

            if (args[0].equalsIgnoreCase("view")){

                lvlPlayer.getLevel();
                return true;

            }

            if (args[0].equalsIgnoreCase("set")){

                try {
                    lvlPlayer.setLevel();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;

            }

            if (args[0].equalsIgnoreCase("claim")){

                try {
                    lvlPlayer.claimLevel();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;

            }

            return true;

        }

        // Reached with zero arguments or with two or more; unlike the help branch, this list also
        // includes reload.
        p.sendMessage("");
        p.sendMessage(prefix + "§a > §e/levelbottling view : See level saved");
        p.sendMessage(prefix + "§a > §e/levelbottling set : Save your level");
        p.sendMessage(prefix + "§a > §e/levelbottling claim : Claim level saved");
        p.sendMessage(prefix + "§a > §e/levelbottling help : Show commands of the plugin");
        p.sendMessage(prefix + "§a > §e/levelbottling reload : Reload msg and mechanic file");
        p.sendMessage("");
        return true;
    }

}
