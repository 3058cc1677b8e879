package unnamed;

public final class TrackModuleProvider implements Provider {

  @Override
  public final Object get() {
    return new TrackModule(
        context,
        ProviderUtils.memoize(trackQuery));
  }

  public TrackModuleProvider(ContextProvider context,
      ContextProvider trackQuery) {
    this.context = context;
    this.trackQuery = trackQuery;
  }

  private final ContextProvider context;
  private final ContextProvider trackQuery;
}
