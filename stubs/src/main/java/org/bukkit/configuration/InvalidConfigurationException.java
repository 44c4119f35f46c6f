// Stand-in for the Bukkit API, not the real one.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
