/*
 * Creates a new AudioFileStore on each get call from the injected supplier's Context; the supplier
 * must be a ContextProvider or the cast fails.
 */
package unnamed;

import android.content.Context;

public final class PickerSettingsFactory implements InstanceProvider {
    private final ContextSupplier contextSupplier;

    public PickerSettingsFactory(ContextSupplier contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public final AudioFileStore get() {
        Context context = ((ContextProvider) contextSupplier).get();
        return new AudioFileStore(context);
    }
}
