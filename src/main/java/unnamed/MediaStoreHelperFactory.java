/*
 * Provider that builds a new MediaStoreHelper from the supplied Context on every get call; each
 * new helper registers its own observer.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class MediaStoreHelperFactory implements Provider {
   private final Provider provider;

   public MediaStoreHelperFactory(Provider provider) {
      this.provider = provider;
   }

   @Override
   public final MediaStoreHelper get() {
      Context context = (Context) this.provider.get();
      return new MediaStoreHelper(context);
   }
}
