package unnamed;

import android.app.DownloadManager;

import java.util.Objects;

public final class DownloadManagerProvider implements Provider {
  private final ContextSupplier contextProvider;

  public DownloadManagerProvider(ContextSupplier contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return Objects.requireNonNull(
        ((ApplicationContextSupplier) contextProvider).get().getSystemService(DownloadManager.class));
  }
}
