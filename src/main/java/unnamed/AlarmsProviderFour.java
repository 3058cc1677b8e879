/*
 * Holds one shared SwitchProvider in mode 4, which builds a config with ringerType 3.
 */
package unnamed;

public final class AlarmsProviderFour {

    public static final SwitchProvider INSTANCE;

    static {
        INSTANCE = new SwitchProvider(4);
    }
}
