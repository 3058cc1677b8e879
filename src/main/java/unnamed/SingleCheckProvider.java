package unnamed;

import com.google.common.base.Optional;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Provides the delegate's value wrapped in an optional.
final class SingleCheckProvider implements Provider {
  private final Provider delegate;

  private SingleCheckProvider(Provider delegate) {
    // The delegate is checked once here; each call to get() asks the delegate again, so nothing is
    // cached.
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
  }

  public static Provider of(Provider delegate) {
    return new SingleCheckProvider(delegate);
  }

  @Override
  public final Object get() {
    return Optional.of(this.delegate.get());
  }
}
