/*
 * Holds one shared SwitchProvider in mode 7, which builds a ConfigFactorySeven config with enabled
 * set.
 */
package unnamed;

public final class AlarmsProviderSeven {

    public static final SwitchProvider INSTANCE;

    static {
        INSTANCE = new SwitchProvider(7);
    }
}
