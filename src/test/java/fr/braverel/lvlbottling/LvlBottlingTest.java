/*
 * Tests drive the plugin end to end through StandInServer.run, with the temporary folder as the
 * server root, and compare everything the run prints, line by line. Expected chat lines are built
 * from the messages the plugin itself loaded, through Main.getInstance() after the run, so they
 * follow whichever msg.yml that run used. Several tests run the server twice on one folder to see
 * what survives a restart.
 */
package fr.braverel.lvlbottling;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the plugin on the stand-in server in a temporary folder and types commands.
class LvlBottlingTest {

    private static final String STEVE = "xp_of_" + UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes());

    /**
     * JUnit makes a fresh empty folder for each test, and runs inside one test share it, so the
     * files one run writes are read by the next.
     */
    @TempDir
    File folder;

    private List<String> run(String... lines) throws Exception {
        // With no lines the input is empty, so the server only enables and then disables the
        // plugin.
        return run(new BufferedReader(new StringReader(String.join("\n", lines))));
    }

    // What the server printed, line by line.
    private List<String> run(BufferedReader input) throws Exception {
        // Output goes to a buffer only for the run and is restored in finally, so an exception
        // from the server, which one test expects, does not leave later tests printing into the
        // buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            StandInServer.run(folder, input);
        } finally {
            System.setOut(out);
        }
        return Arrays.asList(printed.toString("UTF-8").split("\n"));
    }

    // A message as the last enabled plugin sends it, with its number filled in.
    private static String msg(String path, Object number) {
        // Every %name% placeholder gets the number, so a template ' %savedlvl%' with 17 gives '
        // 17'; messages without a placeholder ignore it, which is why tests pass 0 for them.
        return Main.getInstance().getPrefix() + Main.getInstance().getYmlMsg().getColoredString(path).replaceAll("%\\w+%", "" + number);
    }

    private File data(String name) {
        return new File(folder, "plugins/LevelBottling/" + name);
    }

    private int savedLevels() {
        return Main.getInstance().getYmlMechanic().reload().getConfigurationSection(STEVE).getInt("levels");
    }

    @Test
    void enableCopiesTheBundledFilesAndKeepsAnEditedOne() throws Exception {
        List<String> out = run();
        for (String name : new String[] {"msg.yml", "mechanic.yml"}) {
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources", name)), Files.readAllBytes(data(name).toPath()));
        }
        String prefix = Main.getInstance().getPrefix();
        assertEquals(Arrays.asList(prefix + " §aLevelBottling was been enabled !", prefix + " §cLevelBottling was been disabled !"), out);

        // The next run must read this edited msg.yml rather than copy the bundled one again, so
        // only its prefix changes.
        Files.write(data("msg.yml").toPath(), "prefix: '&1Kept'".getBytes());
        assertEquals("§1Kept §aLevelBottling was been enabled !", run().get(0));

        // An unreadable levels file stops the plugin and is kept.
        Files.write(data("mechanic.yml").toPath(), "a: [".getBytes());
        // The command loop catches RuntimeException and prints it, so an exception escaping run
        // here must come from enabling or disabling the plugin, not from the two commands.
        assertThrows(IllegalStateException.class, () -> run("level Steve 1", "Steve levelbottling set"));
        assertEquals("a: [", new String(Files.readAllBytes(data("mechanic.yml").toPath())));
    }

    @Test
    void noArgumentListsTheUsageAndHelpTheCommands() throws Exception {
        List<String> out = run("Steve levelbottling", "Steve levelbottling help");
        String line = "[Steve] " + Main.getInstance().getPrefix() + "§a > §e/levelbottling ";
        // 13 lines: enable, 7 from the bare command, 4 from help, and disable; index 6 falls in
        // the first listing and index 11 is the last help line.
        assertEquals(1 + 7 + 4 + 1, out.size());
        assertEquals(line + "reload : Reload msg and mechanic file", out.get(6));
        assertEquals(line + "help : Show commands of the plugin", out.get(11));
    }

    @Test
    void setStoresTheLevelsAndAddsToThem() throws Exception {
        List<String> out = run("level Steve 12", "Steve levelbottling set", "level Steve 5", "Steve levelbottling set");
        // Index 0 is the enable line and 1 is the first level change; the 17 shown last is 12 plus
        // 5, so set adds to the stored amount and resets the level to 0 each time.
        assertEquals(Arrays.asList("[Steve] " + msg("experience-saved", 12), "Steve is now at level 0", "[Steve] " + msg("experience-show", 12),
                "Steve is now at level 5", "[Steve] " + msg("experience-saved", 5), "Steve is now at level 0",
                "[Steve] " + msg("experience-show", 17)), out.subList(2, 9));
        assertEquals(17, savedLevels());
    }

    @Test
    void viewShowsTheTotalStoredBeforeARestart() throws Exception {
        run("level Steve 9", "Steve levelbottling set");
        assertEquals("[Steve] " + msg("experience-show", 9), run("Steve levelbottling view").get(1));
    }

    @Test
    void claimAddsTheStoredLevelsOnceAndEmptiesTheStore() throws Exception {
        // Trace: 17 is stored, the level goes to 0 and then 3, and the claim gives 3 + 17 = 20 at
        // index 6; with enable and disable that makes 10 lines.
        List<String> out = run("level Steve 17", "Steve levelbottling set", "level Steve 3", "Steve levelbottling claim", "Steve levelbottling claim");
        // The second claim finds nothing and leaves the level as it was.
        assertEquals(Arrays.asList("Steve is now at level 20", "[Steve] " + msg("experience-claimed", 17),
                "[Steve] " + msg("no-experience-saved", 0)), out.subList(6, 9));
        assertEquals(10, out.size());
        assertEquals(0, savedLevels());
    }

    @Test
    void reloadRereadsBothFilesFromDisk() throws Exception {
        // The reader edits the files as it hands out the 'edit' and 'break' lines, so the changes
        // land while the plugin is running; the server skips those one-word lines.
        List<String> out = run(new BufferedReader(new StringReader("edit\nSteve levelbottling reload\nSteve levelbottling view\nbreak\nSteve levelbottling reload\nSteve levelbottling view")) {
            @Override
            public String readLine() throws IOException {
                String line = super.readLine();
                if ("edit".equals(line)) {
                    Files.write(data("msg.yml").toPath(), "prefix: '&1New'\nreload-complete: ' done'\nexperience-show: ' %savedlvl%'".getBytes());
                    Files.write(data("mechanic.yml").toPath(), (STEVE + ":\n  levels: 40").getBytes());
                }
                if ("break".equals(line)) {
                    Files.write(data("mechanic.yml").toPath(), "a: [".getBytes());
                }
                return line;
            }
        });
        // The reload message still has the prefix read before the reload.
        assertEquals(Arrays.asList("[Steve] " + out.get(0).replace(" §aLevelBottling was been enabled !", " done"), "[Steve] §1New 40"), out.subList(1, 3));
        // An unreadable levels file fails the reload; the levels stay.
        assertEquals("[Steve] §1New 40", out.get(out.size() - 2));
    }

    @Test
    void consoleCreativeAndSpectatorAreRefusedAndUnknownArgumentsIgnored() throws Exception {
        List<String> out = run("console levelbottling help", "gamemode Steve creative", "Steve levelbottling help",
                "gamemode Alex spectator", "Alex levelbottling set", "Bob levelbottling bottle");
        assertEquals(Arrays.asList(msg("console-sending-error", 0), "[Steve] " + msg("creative-error", 0),
                "[Alex] " + msg("creative-error", 0)), out.subList(1, 4));
        // Five lines: enable, three refusals and disable; the gamemode lines and the unknown
        // 'bottle' argument print nothing.
        assertEquals(5, out.size());
    }

    @Test
    void nothingIsStoredFromLevelZero() throws Exception {
        // Steve is created at level 0 on first mention, so set has nothing to store.
        List<String> out = run("Steve levelbottling set", "Steve levelbottling view");
        assertEquals(Arrays.asList("[Steve] " + msg("no-experience-error", 0), "[Steve] " + msg("no-experience-saved", 0)), out.subList(1, 3));
        assertEquals(0, savedLevels());
    }
}
