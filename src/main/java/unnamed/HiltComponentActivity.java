/*
 * Activity base for dependency injection. It builds one ActivityComponentManager on first request
 * and wraps the default view model factory with a component holder and map that come from an entry
 * point. In onCreate it takes a state handler from a view model kept across configuration changes,
 * gives it creation extras when it reports invalid, and clears it in onDestroy.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class HiltComponentActivity extends ComponentActivityBase implements ComponentManagerHolder {
    private StateHandler stateHandler;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    public boolean injected = false;

    public HiltComponentActivity() {
        addContextListener(new ContextListener(this, 3));
    }

    @Override
    public final DefaultViewModelFactory getViewModelFactory() {
        DefaultViewModelFactory factory = super.getViewModelFactory();
        // The entry point's data is a pair: first is used as the component holder and second as
        // the view model map for the wrapping factory.
        EntryPointData data = ((EntryPoint) HiltSupport.entryPoint(this, EntryPoint.class)).factoryData();
        HiltSupport.checkNotNull(factory);
        ComponentHolder componentHolder = (ComponentHolder) data.first;
        Map map = (Map) data.second;
        return new HiltViewModelFactory(map, factory, componentHolder);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // retainedManager is cast to SavedStateDelegate, and its owner and context pick the
        // provider that survives recreation.
        SavedStateDelegate savedStateDelegate = (SavedStateDelegate) componentManager().retainedManager;
        ActivityEntryPoint entryPoint = SavedStateDelegate.viewModelProvider(savedStateDelegate.owner, savedStateDelegate.context).get(ActivityEntryPoint.class);
        stateHandler = entryPoint.stateHandler;
        // Extras are set only while the handler reports invalid, so a handler reused after
        // recreation keeps what it already holds.
        if (stateHandler.isInvalid()) stateHandler.setExtras(getCreationExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stateHandler is set only in onCreate, so this guard covers a destroy that comes before
        // that assignment.
        if (stateHandler != null) stateHandler.clear();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // second check inside the lock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
