/*
 * Builds new settings options with enablement set to true on each get call.
 */
package unnamed;

public final class SettingsFactory implements ValueFactory {
    @Override
    public final Object get() {
        SettingsOptionsBuilder builder = SettingsOptions.newBuilder();
        builder.enablement = Enablement.of(true);
        return builder.build();
    }
}
