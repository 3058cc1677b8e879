/*
 * Builds new logger options with enablement set to true on each get call.
 */
package unnamed;

public final class LoggerFactory implements ValueFactory {
    @Override
    public final Object get() {
        LoggerOptionsBuilder builder = LoggerOptions.newBuilder();
        builder.enablement = Enablement.of(true);
        return builder.build();
    }
}
