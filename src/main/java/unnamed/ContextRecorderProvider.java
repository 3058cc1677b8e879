/*
 * Each get() call makes a new AudioFileStore. The supplier is first cast to
 * ApplicationContextSupplier, so any other supplier type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ContextRecorderProvider implements Provider {
  private final ContextSupplier contextProvider;

  public ContextRecorderProvider(ContextSupplier contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioFileStore get() {
    Context context = ((ApplicationContextSupplier) contextProvider).get();
    return new AudioFileStore(context);
  }
}
