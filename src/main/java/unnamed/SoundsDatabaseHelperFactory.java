/*
 * Provider that creates a new SoundsDatabaseHelper, from the Context the injected reference
 * supplies, on every get call; each call yields a separate helper instance.
 */
package unnamed;

import android.content.Context;

public final class SoundsDatabaseHelperFactory implements Provider {
   private final ProviderReference provider;

   public SoundsDatabaseHelperFactory(ProviderReference provider) {
      this.provider = provider;
   }

   @Override
   public final SoundsDatabaseHelper get() {
      Context context = (Context)this.provider.get();
      SoundsDatabaseHelper instance = new SoundsDatabaseHelper(context);
      return instance;
   }
}
