/*
 * Provider that builds a new VibrationListStore on every get, from the context its own context
 * provider returns; nothing is cached.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class VibrationListStoreFactory implements Provider {
    private final Provider contextProvider;

    public VibrationListStoreFactory(Provider contextSupplier) {
        this.contextProvider = contextSupplier;
    }

    @Override
    public final VibrationListStore get() {
        Context context = (Context) this.contextProvider.get();
        return new VibrationListStore(context);
    }
}
