package unnamed;

/**
 * Holds the one shared TimerFactory instance for timer options.
 */
public final class TimerModuleHolder {
    public static final TimerFactory TIMER_FACTORY = new TimerFactory();
}
