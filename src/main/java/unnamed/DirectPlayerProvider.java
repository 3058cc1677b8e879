/*
 * Each get() call makes a new AudioFileStore and passes it the supplier itself rather than a
 * resolved Context.
 */
package unnamed;

public final class DirectPlayerProvider implements Provider {
  private final ContextSupplier contextProvider;

  public DirectPlayerProvider(ContextSupplier contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioFileStore get() {
    return new AudioFileStore(contextProvider);
  }
}
