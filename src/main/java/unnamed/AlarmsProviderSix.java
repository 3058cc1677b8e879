/*
 * Holds one shared SwitchProvider in mode 6, which builds a ConfigFactorySix config with type 3.
 */
package unnamed;

public final class AlarmsProviderSix {

    public static final SwitchProvider INSTANCE;

    static {
        INSTANCE = new SwitchProvider(6);
    }
}
