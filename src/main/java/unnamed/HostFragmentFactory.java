/*
 * A bc that creates an aq by class name through aq.a, using the context of fragmentManager.j.
 */
package unnamed;

final class HostFragmentFactory extends bc {
  final bn fragmentManager;

  public HostFragmentFactory(bn fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  /**
   * Ignores the supplied class loader; the lookup uses only the class name.
   */
  @Override
  public final aq c(ClassLoader classLoader, String className) {
    // The context is read on each call, not captured at construction.
    return aq.a(fragmentManager.j.context, className);
  }
}
