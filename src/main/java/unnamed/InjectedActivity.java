package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Base activity that creates its component and its retained view model state. */
public class InjectedActivity extends ActivityBase implements HiltComponentHolder {
    /**
     * Created lazily and published through the volatile field under lock.
     */
    private volatile ActivityComponentHolder componentHolder;
    private final Object lock = new Object();
    public boolean injected = false;

    public InjectedActivity() {
        // Registered in the constructor so the listener runs as soon as a context becomes
        // available.
        addOnContextAvailableListener(
                new ContextListener(this, 3));
    }

    @Override
    public final BaseViewModelFactory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with the entry point's map and component builder. A null
        // default factory fails the check below.
        BaseViewModelFactory factory = super.getDefaultViewModelProviderFactory();
        ObjectPair pair = ((FactoryEntryPoint) AppUtils.getEntryPoint(this, FactoryEntryPoint.class)).getPair();
        AppUtils.checkNotNull(factory);
        Object first = pair.first;
        Object second = pair.second;
        ViewModelComponentBuilder builder = (ViewModelComponentBuilder) first;
        return new SoundViewModelFactory((Map) second, factory, builder);
    }

    @Override
    public final Object componentInstance() {
        return componentManager().componentInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes both cleanups from retained view models, so they survive configuration changes.
        // Each one is tied to the lifecycle owner only when isReady returns true.
        ActivityComponentHolder holder = componentManager();
        ViewModelProviderHolder providerHolder = (ViewModelProviderHolder) holder.viewModelProviderHolder;
        holder.providerCleanup = ((ViewModelFactory) ViewModelProviderHolder.createProvider(providerHolder.owner, providerHolder.context).get(ViewModelFactory.class)).cleanup;
        if (holder.providerCleanup.isReady()) {
            holder.providerCleanup.register(((ActivityHost) holder.activityHost).getLifecycleOwner());
        }
        ViewModelStoreHolder storeHolder = (ViewModelStoreHolder) holder.viewModelStoreHolder;
        holder.storeCleanup = ((ViewModelHolder) ViewModelStoreHolder.createProvider(storeHolder.owner, storeHolder.context).get(ViewModelHolder.class)).cleanup;
        if (holder.storeCleanup.isReady()) {
            holder.storeCleanup.register(((ActivityHost) holder.activityHost).getLifecycleOwner());
        }
    }

    @Override
    protected void onDestroy() {
        // Clears both cleanups. The null checks cover a holder whose onCreate never assigned them.
        super.onDestroy();
        ActivityComponentHolder holder = componentManager();
        if (holder.providerCleanup != null) {
            holder.providerCleanup.clear();
        }
        if (holder.storeCleanup != null) {
            holder.storeCleanup.clear();
        }
    }

    @Override
    public final ActivityComponentHolder componentManager() {
        // Double-checked locking; lock guards creation.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentHolder(this);
                }
            }
        }
        return componentHolder;
    }
}
