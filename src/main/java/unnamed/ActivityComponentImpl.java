/*
 * Holds the per-activity suppliers. The constructor wraps the given Activity in a supplier and
 * derives contextProvider and factory from it. These stay as package fields, and
 * ServiceComponentImpl reads factory from them. getSubcomponentFactory returns a new
 * SubcomponentFactory bound to the app component, the application component and this instance.
 * getPairs returns a new FactoryPair on each call.
 */
package unnamed;

import android.app.Activity;

public final class ActivityComponentImpl implements SubcomponentSource, ActivityEntry, ComponentType {

    private final AppComponent component;
    private final ApplicationComponentImpl application;
    final ContextSupplier factory;
    final ContextSupplier activityProvider;
    final ContextSupplier contextProvider;
    final ContextSupplier optionalActivity;
    private final ActivityComponentImpl self = this;

    public ActivityComponentImpl(AppComponent appComponent, ApplicationComponentImpl applicationComponent, Activity activity) {
        this.component = appComponent;
        this.application = applicationComponent;
        this.activityProvider = InstanceProvider.ofNullable(activity);
        this.contextProvider = new ContextProvider(this.activityProvider, 0);
        ContextSupplier absentProvider = InstanceProvider.ofNullable(null);
        this.optionalActivity = absentProvider;
        ContextSupplier savedState = InstanceProvider.of(new CollectionWrapperFactory(null));
        ContextSupplier defaultProvider = DefaultsHolder.defaultProvider;
        // factory is built over activityProvider, so activityProvider must be assigned before this
        // line or factory would capture null.
        this.factory = new FactoryProvider(this.activityProvider);
    }

    @Override
    public final SubcomponentFactory getSubcomponentFactory() {
        return new SubcomponentFactory(this.component, this.application, this.self);
    }

    @Override
    public final FactoryPair getPairs() {
        // Uses the same six keys as ActivityModule.getBindingMap, each mapped to Boolean true, and
        // pairs the map with a ModuleInjector over the same app component.
        FrozenMapBuilder builder = FrozenMap.builder(6);
        Boolean enabled = true;
        builder.put("aiz", enabled);
        builder.put("afz", enabled);
        builder.put("ait", enabled);
        builder.put("aiv", enabled);
        builder.put("ahd", enabled);
        builder.put("alk", enabled);
        FrozenMap map = builder.build();
        MapProvider mapProvider = new MapProvider(map);
        ModuleInjector injector = new ModuleInjector(this.component);
        FactoryPair pair = new FactoryPair(mapProvider, injector);
        return pair;
    }
}
