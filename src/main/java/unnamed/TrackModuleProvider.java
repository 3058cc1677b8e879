/*
 * Builds a new TrackModule on each get from the context provider and a ProviderOfLazy over the
 * track query provider. Each Lazy handed out creates its query on first use and then reuses it.
 */
package unnamed;

import dagger.internal.ProviderOfLazy;
import javax.inject.Provider;

public final class TrackModuleProvider implements Provider {

  @Override
  public final Object get() {
    return new TrackModule(
        contextProvider,
        ProviderOfLazy.create(trackQueryProvider));
  }

  public TrackModuleProvider(Provider contextProvider,
      Provider trackQueryProvider) {
    this.contextProvider = contextProvider;
    this.trackQueryProvider = trackQueryProvider;
  }

  private final Provider contextProvider;
  private final Provider trackQueryProvider;
}
