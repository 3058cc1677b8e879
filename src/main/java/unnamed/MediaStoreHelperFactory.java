package unnamed;

import android.content.Context;

/**
 * Every call builds a new helper, and each registers its own content observer.
 */
public final class MediaStoreHelperFactory implements Provider {
   private final ProviderReference provider;

   public MediaStoreHelperFactory(ProviderReference provider) {
      this.provider = provider;
   }

   @Override
   public final MediaStoreHelper get() {
      Context context = ((ContextSource)this.provider).get();
      MediaStoreHelper instance = new MediaStoreHelper(context);
      return instance;
   }
}
