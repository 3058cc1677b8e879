package unnamed;

import android.content.Context;

public final class DownloadDatabaseProvider implements Provider {
  private final ContextSupplier contextProvider;

  public DownloadDatabaseProvider(ContextSupplier contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadDatabase get() {
    return new DownloadDatabase((Context) contextProvider.get());
  }
}
