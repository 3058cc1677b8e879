/*
 * Application base that gets its AppComponent through an AppComponentManager built around itself.
 * On the first onCreate it stores the component's startup initializer, wrapped in Optional2, in
 * ProductionApplication.componentHolder, and only then runs the superclass onCreate.
 */
package unnamed;

import com.google.android.apps.soundpicker.app.ProductionApplication;

public class InjectingApplication extends BaseApplication implements ComponentOwner {
    private boolean initialized = false;
    private final AppComponentManager componentManager = new AppComponentManager(new AppComponentSupplier(this));

    @Override
    public final ComponentManager getComponentManager() {
        return this.componentManager;
    }

    @Override
    public final Object getComponent() {
        return this.componentManager.getComponent();
    }

    @Override
    public final void onCreate() {
        // The flag keeps the initializer lookup to a single run.
        if (!this.initialized) {
            this.initialized = true;
            // The cast below fails with ClassCastException unless this instance is a
            // ProductionApplication.
            Object component = getComponent();
            ((ProductionApplication) this).componentHolder =
                    Optional2.of((AppStartup) ((AppComponent) component).initializerProvider.get());
        }
        super.onCreate();
    }
}
