package unnamed;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;

public final class RingtoneQueryProvider implements Provider {

  public RingtoneQueryProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public final RingtoneQuery get() {
    // Each call builds a new RingtoneQuery. The provider must be an ApplicationContextProvider, or
    // the cast throws.
    return new RingtoneQuery(((ApplicationContextModule_ProvideContextFactory) provider).get());
  }

  private final Provider provider;
}
