package unnamed;

import android.content.Context;

public final class VibrationListStoreFactory implements Provider {
    private final ContextSupplier contextProvider;

    public VibrationListStoreFactory(ContextSupplier contextSupplier) {
        this.contextProvider = contextSupplier;
    }

    @Override
    public final VibrationListStore get() {
        // Each call builds a new store from the current context.
        Context context = ((ContextProvider) this.contextProvider).get();
        return new VibrationListStore(context);
    }
}
