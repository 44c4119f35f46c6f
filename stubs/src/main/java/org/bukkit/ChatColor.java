// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    ;

    // The given char before a colour or format code (0-9 a-f k-o r, either case) becomes §.
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Bukkit also lowercases the code letter; this keeps its case, so &A gives §A.
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=(?i)[0-9a-fk-or])", "\u00A7");
    }
}
