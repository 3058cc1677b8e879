/*
 * Per-view component whose constructor wraps ActivityLifecycleFactory.INSTANCE through
 * DependencyFactory.provider. getFactory reads that provider on each call and casts the result to
 * RetainedLifecycle. createBuilder returns a new ActivityScope tied to this builder and its
 * AppComponent, and createLocator returns a new empty ValueHolder.
 */
package unnamed;

public final class ViewComponentBuilder implements LifecycleSource, ActivityScopeSource, HolderSource, ComponentMarker {
    private final ViewComponentBuilder self;
    private final AppComponent module;
    ProviderReference factoryProvider;

    @Override
    public final RetainedLifecycle getFactory() {
        Object factory = factoryProvider.get();
        return (RetainedLifecycle) factory;
    }

    @Override
    public final ActivityScope createBuilder() {
        return new ActivityScope(module, self);
    }

    @Override
    public final ValueHolder createLocator() {
        return new ValueHolder();
    }

    public ViewComponentBuilder() {
        // Throws NullPointerException; only the AppComponent constructor yields an instance.
        throw null;
    }

    public ViewComponentBuilder(AppComponent module) {
        this.self = this;
        this.module = module;
        this.factoryProvider = DependencyFactory.provider(ActivityLifecycleFactory.INSTANCE);
    }
}
