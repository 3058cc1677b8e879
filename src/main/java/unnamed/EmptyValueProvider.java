package unnamed;

/** A supplier that always returns an absent value. */
final class EmptyValueProvider implements bye {
  /**
   * The constructor is private, so EMPTY is the only instance.
   */
  static final bye EMPTY = new EmptyValueProvider();

  private EmptyValueProvider() {}

  @Override
  public final Object a() {
    return bxx.a;
  }
}
