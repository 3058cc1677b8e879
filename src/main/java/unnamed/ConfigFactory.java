/*
 * Builds a new config options object with enablement set to true on each get call.
 */
package unnamed;

public final class ConfigFactory implements ValueFactory {
    @Override
    public final Object get() {
        ConfigOptionsBuilder builder = ConfigOptions.newBuilder();
        builder.enablement = Enablement.of(true);
        return builder.build();
    }
}
