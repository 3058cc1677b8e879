/*
 * Holds one shared SwitchProvider in mode 5, whose get returns Boolean true.
 */
package unnamed;

public final class AlarmsProviderFive {

    public static final SwitchProvider INSTANCE;

    static {
        INSTANCE = new SwitchProvider(5);
    }
}
