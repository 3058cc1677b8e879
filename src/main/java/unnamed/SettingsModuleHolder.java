/*
 * Holds the one shared SettingsFactory instance for settings options.
 */
package unnamed;

public final class SettingsModuleHolder {
    public static final SettingsFactory SETTINGS_FACTORY = new SettingsFactory();
}
