/*
 * Builds new timer options and enables them through setEnabled instead of an enablement field.
 */
package unnamed;

public final class TimerFactory implements ValueFactory {
    @Override
    public final Object get() {
        TimerOptionsBuilder builder = TimerOptions.newBuilder();
        builder.setEnabled(true);
        return builder.build();
    }
}
