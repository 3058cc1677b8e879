package unnamed;

import android.content.Context;

/**
 * Returns a fresh Delegate per call; the provider must be a ContextSource.
 */
public final class SoundDataSourceFactory implements Provider {
   private final ProviderReference provider;

   public SoundDataSourceFactory(ProviderReference provider) {
      this.provider = provider;
   }

   @Override
   public final Delegate get() {
      Context context = ((ContextSource)this.provider).get();
      Delegate instance = new Delegate(context, null);
      return instance;
   }
}
