package unnamed;

import dagger.internal.ProviderOfLazy;
import javax.inject.Provider;

public final class TrackModuleProvider implements Provider {

  @Override
  public final Object get() {
    return new TrackModule(
        context,
        ProviderOfLazy.create(trackQuery));
  }

  public TrackModuleProvider(Provider context,
      Provider trackQuery) {
    this.context = context;
    this.trackQuery = trackQuery;
  }

  private final Provider context;
  private final Provider trackQuery;
}
