/*
 * Fragment base for SoundPickerFragment that injects its fields during attach. Either attach
 * callback builds a Hilt context wrapper once and then fills the fragment's event logger and
 * selection state once. Because injection runs at attach, those fields are set before the subclass
 * builds its view. The component manager is created lazily under a lock, and the inflater and
 * getContext return wrapped contexts.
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

import java.util.Optional;

class HiltSoundPickerBase extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public HiltSoundPickerBase() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach finds no wrapper and passes; a re-attach to a different activity makes
        // Preconditions throw.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectPicker();
    }

    /**
     * Builds the wrapper once and stores the get-context flag in disableGetContextFix.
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
        // Inflating through a clone around a wrapper gives views the fragment component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile field and the second check under the lock make sure only one manager is
        // built, even with racing callers.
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
        injectPicker();
    }

    @Override
    public final Context getContext() {
        // Returns null after detach unless the get-context fix is disabled.
        if (super.getContext() == null) {
            if (!disableGetContextFix) return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected final void injectPicker() {
        // Both onAttach overloads call this; the flag keeps the fields from being replaced on the
        // second call.
        if (injected) return;
        injected = true;
        Object object = generatedComponent();
        // The cast requires a SoundPickerFragment; any other subclass throws here.
        SoundPickerFragment pickerFragment = (SoundPickerFragment) this;
        // DoubleCheck.lazy builds the logger on the first get() and caches it; the app component
        // is reached through the activity and retained components.
        pickerFragment.eventLogger = DoubleCheck.lazy(((ActivityComponentHolder) object).activityComponent.retainedComponent.appComponent.eventLoggerProvider);
        // Empty here, so SoundPickerFragment.onCreateView passes false to its holder factory and
        // adds no UriItem row.
        pickerFragment.selectedIndex = Optional.empty();
    }
}
