/*
 * Provider that resolves a Context and returns a new Delegate built from it, with a null second
 * argument, on every get call.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class SoundDataSourceFactory implements Provider {
   private final Provider provider;

   public SoundDataSourceFactory(Provider provider) {
      this.provider = provider;
   }

   @Override
   public final Delegate get() {
      Context context = (Context) this.provider.get();
      return new Delegate(context, null);
   }
}
