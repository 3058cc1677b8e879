/*
 * Holds the app and application components passed in by
 * ApplicationComponentImpl.getBindingFactory. Its cleanup and stateHolder fields are left null by
 * the constructor.
 */
package unnamed;

public final class BindingFactory {

    public final AppComponent component;
    public final ApplicationComponentImpl application;
    public ViewModelCleanup cleanup;
    public StateHolder stateHolder;

    public BindingFactory(AppComponent appComponent, ApplicationComponentImpl applicationComponent) {
        this.component = appComponent;
        this.application = applicationComponent;
    }
}
