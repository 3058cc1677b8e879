package unnamed;

/**
 * A provider that reads the jank configurations and then provides zero.
 */
final class SideEffectProvider implements cov {
  private final cov initializer;

  public SideEffectProvider(cov initializer) {
    this.initializer = initializer;
  }

  @Override
  public final Object a() {
    ((SessionHandle)initializer).a();
    return 0;
  }
}
