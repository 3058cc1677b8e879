/*
 * Fragment base for SoundPickerFragment2 that injects the track page's dependencies when it
 * attaches. Either attach callback builds a Hilt context wrapper once and then runs injection
 * once. Injection reads the app component through the activity and retained components and sets
 * three fields: a Delegate over a lazy connectivity manager, a repository fetched at once, and a
 * lazy event logger. The component manager is made lazily under a lock, and getContext and the
 * inflater return wrapped contexts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;

/**
 * Base for SoundPickerFragment2. It injects the connectivity check and the collection repository
 * on first attach.
 */
class HiltTrackFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public HiltTrackFragmentBase() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper lets the first attach through; later attaches must be to the activity the
        // wrapper was built for.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectTrackFragment();
    }

    /**
     * Only the first call creates the wrapper and stores the flag in disableGetContextFix.
     */
    private final void initializeComponentContext() {
        if (componentContext != null) {
            return;
        }
        Context context = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(context, this);
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater clone gets its own wrapper, so inflated views see the fragment component
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking over the volatile field makes sure one manager is created even
        // when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectTrackFragment();
    }

    @Override
    public final Context getContext() {
        // After detach, returns null unless the get-context fix is disabled.
        if (super.getContext() == null) {
            if (!disableGetContextFix) return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected final void injectTrackFragment() {
        // Set on the first call so that the second onAttach overload does not inject again.
        if (injected) return;
        injected = true;
        Object object = generatedComponent();
        // The cast makes this base usable only by SoundPickerFragment2.
        SoundPickerFragment2 fragment = (SoundPickerFragment2) this;
        AppComponent component = ((ActivityComponentHolder) object).activityComponent.retainedComponent.appComponent;
        // Prefs go through DoubleCheck.lazy and then a Delegate.
        fragment.connectivity = new Delegate(DoubleCheck.lazy(component.connectivityManagerProvider));
        // Unlike the two lazy fields, the repository is taken from its provider at attach time, so
        // it exists before the view is made.
        fragment.collections = (CollectionRepository) component.collectionRepositoryProvider.get();
        // The logger is built on the first get() and cached, the same as in the first picker page.
        fragment.eventLogger = DoubleCheck.lazy(component.eventLoggerProvider);
    }
}
