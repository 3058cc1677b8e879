package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/** Base activity that creates its component and the factory of its view models. */
public class InjectedActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Created lazily and published through the volatile field under lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    public boolean injected = false;

    public InjectedActivity() {
        // Registered in the constructor so the listener runs as soon as a context becomes
        // available.
        addOnContextAvailableListener(
                new ContextListener(this, 3));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory; the view models that take arguments get them from the app
        // component. A null default factory fails the check below.
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        Preconditions.checkNotNull(factory);
        AppComponent component = ((PickerComponent) generatedComponent()).retainedComponent.appComponent;
        return new SoundViewModelFactory(component, factory);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking; lock guards creation.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
