package unnamed;

import android.content.Context;

public final class DeviceProtectedContextProvider implements Provider {

  @Override
  public final Context get() {
    // A device-protected context can be used before the first unlock after boot.
    Context context = ((ApplicationContextProvider) provider).get().createDeviceProtectedStorageContext();
    // Fails with this message instead of returning null.
    NullChecks.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public DeviceProtectedContextProvider(ContextProvider provider) {
    this.provider = provider;
  }

  private final ContextProvider provider;
}
