/*
 * Builds a new CollectionParser on each get call. The context comes from the wrapped provider,
 * which must be an ApplicationContextModule_ProvideContextFactory or the cast throws.
 */
package unnamed;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;

public final class CollectionParserProvider implements Provider {

  @Override
  public final CollectionParser get() {
    return new CollectionParser(((ApplicationContextModule_ProvideContextFactory) contextProvider).get());
  }

  public CollectionParserProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  private final Provider contextProvider;
}
