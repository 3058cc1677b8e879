/*
 * Application-level component. The constructor wraps DefaultAdapter.INSTANCE with
 * CachingProviders.wrap, and getBindings reads that supplier and casts the value to Bindings.
 * getBindingFactory and getScopeFactory each return a new object holding the app component and
 * this instance.
 */
package unnamed;

public final class ApplicationComponentImpl implements ApplicationEntry, ApplicationScope, ApplicationHook, ComponentType {

    private final AppComponent component;
    ContextSupplier provider;
    private final ApplicationComponentImpl self = this;

    public ApplicationComponentImpl(AppComponent appComponent) {
        this.component = appComponent;
        this.provider = CachingProviders.wrap(DefaultAdapter.INSTANCE);
    }

    @Override
    public final Bindings getBindings() {
        return (Bindings)this.provider.get();
    }

    @Override
    public final BindingFactory getBindingFactory() {
        return new BindingFactory(this.component, this.self);
    }

    @Override
    public final ScopeFactory getScopeFactory() {
        return new ScopeFactory(this.component, this.self);
    }
}
