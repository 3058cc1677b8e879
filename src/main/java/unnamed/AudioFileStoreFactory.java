/*
 * Each get creates a new AudioFileStore from a lazy wrapper over the context supplier, with null
 * as its second argument.
 */
package unnamed;

public final class AudioFileStoreFactory implements InstanceFactory {
  private final ContextSupplier contextProvider;

  public AudioFileStoreFactory(ContextSupplier contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final AudioFileStore get() {
    return new AudioFileStore(LazyProviders.lazyOf(contextProvider), null);
  }
}
