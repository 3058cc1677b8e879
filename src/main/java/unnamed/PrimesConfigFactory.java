/*
 * Builds new Primes options from the application context and a fixed log source name. The options
 * and overrides are whatever the fresh builder holds. Both providers must be the expected concrete
 * types, or the casts in get fail.
 */
package unnamed;

import android.content.Context;

public final class PrimesConfigFactory implements ValueFactory {
    private final ContextProvider configProvider;

    private final ContextProvider contextProvider;

    public PrimesConfigFactory(ContextProvider contextProvider, ContextProvider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ApplicationContextProvider) contextProvider).get();
        MonitoringHolder pickerConfig = (MonitoringHolder) configProvider.get();
        PrimesOptionsBuilder builder = new PrimesOptionsBuilder();
        builder.context = context;
        builder.logSource = "SOUNDPICKER_ANDROID_PRIMES";
        return new PrimesOptions(builder.context, builder.logSource, builder.options, builder.overrides);
    }
}
