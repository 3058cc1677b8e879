package unnamed;

public final class RingtoneQueryProvider implements Provider {

  public RingtoneQueryProvider(ContextProvider provider) {
    this.provider = provider;
  }

  @Override
  public final RingtoneQuery get() {
    // Each call builds a new RingtoneQuery. The provider must be an ApplicationContextProvider, or
    // the cast throws.
    return new RingtoneQuery(((ApplicationContextProvider) provider).get());
  }

  private final ContextProvider provider;
}
