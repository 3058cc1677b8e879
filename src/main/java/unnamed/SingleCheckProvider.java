package unnamed;

// Provides the delegate's value wrapped in an optional.
final class SingleCheckProvider implements cov {
  private final cov delegate;

  private SingleCheckProvider(cov delegate) {
    // The delegate is checked once here; each call to a() asks the delegate again, so nothing is
    // cached.
    cqn.a(delegate);
    this.delegate = delegate;
  }

  public static cov of(cov delegate) {
    return new SingleCheckProvider(delegate);
  }

  @Override
  public final Object a() {
    return bya.b(this.delegate.a());
  }
}
