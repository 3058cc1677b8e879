package unnamed;

/**
 * Unlike the other factories, this hands the provider over without resolving it.
 */
public final class PickerDataSourceFactory implements Provider {
   private final ProviderReference provider;

   public PickerDataSourceFactory(ProviderReference provider) {
      this.provider = provider;
   }

   @Override
   public final Delegate get() {
      Delegate instance = new Delegate(this.provider, null);
      return instance;
   }
}
