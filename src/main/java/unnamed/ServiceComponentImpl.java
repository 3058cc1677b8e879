/*
 * Service-level component built from the app component and a parent ActivityComponentImpl.
 * serviceProvider wraps the parent's factory supplier in a mode-0 DelegatingProvider and then in a
 * ScopedProvider. getModuleHolder returns a new ModuleHolder over the app component on each call.
 */
package unnamed;

public final class ServiceComponentImpl implements ServiceEntry, ComponentType {
    public final ContextSupplier serviceProvider;
    public final AppComponent component;
    private final ActivityComponentImpl activity;

    public ServiceComponentImpl(AppComponent appComponent, ActivityComponentImpl activityComponent, ModuleSource moduleSource) {
        this.component = appComponent;
        this.activity = activityComponent;
        // Reads the parent's factory field, so the activity component must be fully constructed
        // before this one.
        ContextSupplier factory = activityComponent.factory;
        ContextSupplier scopedProvider = ScopedProvider.of(new DelegatingProvider(factory, 0));
        this.serviceProvider = scopedProvider;
        ContextSupplier saved = InstanceProvider.of(moduleSource);
    }

    @Override
    public final ModuleHolder getModuleHolder() {
        return new ModuleHolder(this.component);
    }
}
