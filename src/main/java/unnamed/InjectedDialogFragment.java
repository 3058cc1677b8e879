/*
 * Base fragment for the no-Bluetooth dialog, built the same way as the alert fragment base. Both
 * onAttach overloads create the context wrapper, prepare the ComponentManager, and then resolve
 * the component once. getContext returns the wrapper, and the layout inflater is cloned onto a
 * FragmentContextWrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/** Base fragment that sets up its component and injects its subclass once. */
class InjectedDialogFragment extends FragmentBase implements HiltComponentHolder {
    private ContextWrapper contextWrapper;
    /**
     * Records whether the first context was an app context, which lets getContext keep returning
     * the wrapper after detach.
     */
    private boolean hasContextGuard = false;
    private boolean injected = false;
    private final Object lock = new Object();
    /**
     * Volatile for the double-checked locking in componentManager, so the manager is created at
     * most once across threads.
     */
    private volatile ComponentManager componentManager;

    public InjectedDialogFragment() {}

    private void ensureComponent() {
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            hasContextGuard = AppUtils.isAppContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach whose activity differs from the one the existing wrapper unwraps
        // to.
        AppUtils.checkArgument((contextWrapper == null) || (ComponentManager.unwrap(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        componentManager().prepare();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is built from super.onGetLayoutInflater, and views it inflates get this
        // fragment's wrapped context.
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

    /** Resolves the component once; the subclass has nothing to inject. */
    protected final void injectOnce() {
        // The flag is set first, so the component is resolved once even across repeated attaches.
        if (!injected) {
            injected = true;
            componentInstance();
            // This cast throws ClassCastException for any subclass other than
            // NoBluetoothDialogFragment.
            NoBluetoothDialogFragment fragment = (NoBluetoothDialogFragment) this;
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
        // With no attached context and no app-context flag, this returns null rather than wrapping
        // null.
        if (super.getContext() == null && !hasContextGuard) {
            return null;
        }
        ensureComponent();
        return contextWrapper;
    }
}
