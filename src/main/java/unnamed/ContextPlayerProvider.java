package unnamed;

import android.content.Context;

public final class ContextPlayerProvider implements Provider {
  private final ContextSupplier contextProvider;

  public ContextPlayerProvider(ContextSupplier contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioFileStore get() {
    Context context = ((ApplicationContextSupplier) contextProvider).get();
    return new AudioFileStore(context);
  }
}
