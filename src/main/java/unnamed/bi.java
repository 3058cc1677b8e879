package unnamed;

final class bi extends bc {
  final bn a;

  public bi(bn a) {
    this.a = a;
  }

  /**
   * Ignores the supplied class loader; the lookup uses only the class name.
   */
  @Override
  public final aq c(ClassLoader classLoader, String className) {
    return aq.a(a.j.c, className);
  }
}
