/*
 * Holds one shared SwitchProvider in mode 0, whose get returns a fixed string constant.
 */
package unnamed;

public final class AlarmsProviderZero {

    public static final SwitchProvider INSTANCE;

    static {
        INSTANCE = new SwitchProvider(0);
    }
}
