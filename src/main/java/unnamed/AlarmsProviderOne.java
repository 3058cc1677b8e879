/*
 * Holds one shared SwitchProvider in mode 1, which builds a ConfigFactory config with enabled set.
 */
package unnamed;

public final class AlarmsProviderOne {

    public static final SwitchProvider INSTANCE;

    static {
        INSTANCE = new SwitchProvider(1);
    }
}
