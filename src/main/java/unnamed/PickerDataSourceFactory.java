/*
 * Provider that returns a new Delegate on each get call, passing it the injected provider itself
 * and null.
 */
package unnamed;

import javax.inject.Provider;

public final class PickerDataSourceFactory implements Provider {
   private final Provider provider;

   public PickerDataSourceFactory(Provider provider) {
      this.provider = provider;
   }

   @Override
   public final Delegate get() {
      return new Delegate(this.provider, null);
   }
}
