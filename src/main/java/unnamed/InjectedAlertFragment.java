/*
 * Base fragment that gives its subclass a wrapped context and a lazily built component. Both
 * onAttach overloads run the same order of steps: create the FragmentContextWrapper, prepare the
 * ComponentManager, then inject once. Injection fills the SoundPickerFragment's dataProvider and
 * optionalUri from the app component. getContext hands out the wrapper instead of the raw context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import j$.util.Optional;

/** Base fragment that sets up its component and injects its subclass once. */
class InjectedAlertFragment extends FragmentCompat implements HiltComponentHolder {
    /**
     * Built on the first ensureComponent call and kept afterwards, so every later getContext
     * returns the same wrapper.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set true when the first context seen is an app context. getContext then returns the wrapper
     * even after super.getContext() turns null.
     */
    private boolean hasContextGuard = false;
    private boolean injected = false;
    private final Object lock = new Object();
    /**
     * Volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ComponentManager componentManager;

    public InjectedAlertFragment() {}

    private void ensureComponent() {
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            hasContextGuard = AppUtils.isAppContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must come from the same activity the wrapper already unwraps to; a
        // different one fails the check.
        AppUtils.checkArgument((contextWrapper == null) || (ComponentManager.unwrap(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        componentManager().prepare();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the inflater from super.onGetLayoutInflater; the fragment's own
        // getLayoutInflater would call back into this method.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new FragmentContextWrapper, so views inflated from it
        // see this fragment's wrapped context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object componentInstance() {
        return componentManager().componentInstance();
    }

    /** Injects the subclass's dependencies once. */
    protected final void injectOnce() {
        // The flag is set before the injection runs, so even if the work below throws, it is not
        // tried a second time.
        if (!injected) {
            injected = true;
            Object instance = componentInstance();
            // Only a SoundPickerFragment subclass works here; any other subclass throws
            // ClassCastException.
            SoundPickerFragment fragment = (SoundPickerFragment) this;
            AppComponent component = ((ComponentHolder) instance).component;
            fragment.dataProvider = ProviderUtils.providerOf(component.dataProviderSupplier);
            fragment.optionalUri = Optional.of(component.duplicateModule());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        componentManager().prepare();
        injectOnce();
    }

    @Override
    public final Context getContext() {
        // Before attach with no app context, this returns null rather than creating a wrapper
        // around a null context.
        if (super.getContext() == null && !hasContextGuard) {
            return null;
        }
        ensureComponent();
        return contextWrapper;
    }
}
