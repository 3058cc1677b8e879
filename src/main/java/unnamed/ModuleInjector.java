/*
 * Holds the app component, set once, plus four public fields that the constructor leaves null.
 * ActivityComponentImpl.getPairs creates one on each call.
 */
package unnamed;

public final class ModuleInjector {

    public final AppComponent component;
    public ModuleRegistry registry;
    public SoundCache soundCache;
    public ContextBinder binder;
    public StateHolder stateHolder;

    public ModuleInjector(AppComponent config) {
        this.component = config;
    }
}
