/*
 * Holds one shared SwitchProvider in mode 2, which builds a ViewConfigFactory config with enabled
 * set.
 */
package unnamed;

public final class AlarmsProviderTwo {

    public static final SwitchProvider INSTANCE;

    static {
        INSTANCE = new SwitchProvider(2);
    }
}
