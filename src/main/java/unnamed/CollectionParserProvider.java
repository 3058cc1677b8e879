package unnamed;

public final class CollectionParserProvider implements Provider {

  @Override
  public final CollectionParser get() {
    // Each call builds a new parser.
    return new CollectionParser(((ApplicationContextProvider) provider).get());
  }

  public CollectionParserProvider(ContextProvider provider) {
    this.provider = provider;
  }

  private final ContextProvider provider;
}
