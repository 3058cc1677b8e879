/*
 * Each get() call builds a new AudioFileStore from the Context that the wrapped provider returns.
 * Nothing is cached.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextPlayerProvider implements Provider {
  private final Provider contextProvider;

  public ContextPlayerProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioFileStore get() {
    return new AudioFileStore((Context) contextProvider.get());
  }
}
