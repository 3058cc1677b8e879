/*
 * Holds one shared SwitchProvider in mode 3, which builds SettingsFactory settings with enabled
 * set.
 */
package unnamed;

public final class AlarmsProviderThree {

    public static final SwitchProvider INSTANCE;

    static {
        INSTANCE = new SwitchProvider(3);
    }
}
