/*
 * Holds the one shared ConfigFactory instance for config options.
 */
package unnamed;

public final class ConfigModuleHolder {
    public static final ConfigFactory CONFIG_FACTORY = new ConfigFactory();
}
