/*
 * Supplies a device-protected storage Context derived from the application context. Storage
 * reached through it is usable before the user first unlocks the device. DownloadTrackerProvider
 * builds its tracker from this context.
 */
package unnamed;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceProtectedContextProvider implements Provider {

  @Override
  public final Context get() {
    Context context = ((ApplicationContextModule_ProvideContextFactory) contextProvider).get().createDeviceProtectedStorageContext();
    // Dagger's contract check: a null context fails here with this message instead of reaching
    // callers.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public DeviceProtectedContextProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  private final Provider contextProvider;
}
