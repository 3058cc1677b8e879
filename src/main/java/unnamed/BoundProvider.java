/*
 * Calls both providers on every a() and returns bxx.a regardless of the flags it reads.
 */
package unnamed;

/** A provider that always returns an absent value. */
public final class BoundProvider implements cjz {
  private final cov sessionProvider;
  private final cov callbackProvider;

  public BoundProvider(
      cov sessionProvider, cov callbackProvider) {
    this.sessionProvider = sessionProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public final Object a() {
    // These casts throw ClassCastException unless the session provider yields a Flags and the
    // callback provider is a SessionHandle.
    Flags flags = (Flags) sessionProvider.a();
    ((SessionHandle) callbackProvider).a();
    boolean enabled = flags.enabled;
    return bxx.a;
  }
}
