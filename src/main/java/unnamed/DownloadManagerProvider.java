/*
 * Gets the system DownloadManager by casting the wrapped provider to Hilt's application-context
 * factory and asking that Context for the service. It throws NullPointerException if the service
 * is missing.
 */
package unnamed;

import android.app.DownloadManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Objects;
import javax.inject.Provider;

public final class DownloadManagerProvider implements Provider {
  private final Provider contextProvider;

  public DownloadManagerProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return Objects.requireNonNull(
        ((ApplicationContextModule_ProvideContextFactory) contextProvider).get().getSystemService(DownloadManager.class));
  }
}
