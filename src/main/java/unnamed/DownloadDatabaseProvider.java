/*
 * Each get() call creates a new DownloadDatabase helper from the provided Context. The helper
 * opens sounds.db only when it is first queried.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class DownloadDatabaseProvider implements Provider {
  private final Provider contextProvider;

  public DownloadDatabaseProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadDatabase get() {
    return new DownloadDatabase((Context) contextProvider.get());
  }
}
