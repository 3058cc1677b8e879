/*
 * Singleton-scope holder whose getBindings casts the value of a CachingProviders.wrap supplier
 * over SingletonAdapter.INSTANCE to Bindings.
 */
package unnamed;

public final class ProviderHolder implements SingletonScope, ScopeOwner, ComponentType {

    final ContextSupplier provider;

    public ProviderHolder() {
        this.provider = CachingProviders.wrap(SingletonAdapter.INSTANCE);
    }

    @Override
    public final Bindings getBindings() {
        return ((Bindings)provider.get());
    }
}
