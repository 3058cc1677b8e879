package unnamed;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;

public final class RingtoneQueryProvider implements Provider {

  public RingtoneQueryProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final RingtoneQuery get() {
    // Each call builds a new RingtoneQuery. The provider must be an
    // ApplicationContextModule_ProvideContextFactory, or the cast throws.
    return new RingtoneQuery(((ApplicationContextModule_ProvideContextFactory) contextProvider).get());
  }

  private final Provider contextProvider;
}
