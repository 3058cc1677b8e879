/*
 * Holder returned by ActivityComponentImpl.getSubcomponentFactory, with three component references
 * fixed at construction. Its module and scopeBinding fields are left null by the constructor.
 */
package unnamed;

public final class SubcomponentFactory {

    public final AppComponent component;
    public final ActivityComponentImpl activity;
    public final ApplicationComponentImpl application;
    public ModuleSource module;
    public ScopeBinding scopeBinding;

    public SubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl applicationComponent, ActivityComponentImpl activityComponent) {
        this.component = appComponent;
        this.application = applicationComponent;
        this.activity = activityComponent;
    }
}
