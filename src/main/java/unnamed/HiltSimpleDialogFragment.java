/*
 * Dialog fragment base for SimpleDialogFragment, with the same attach flow as the other
 * ComponentManager bases. On attach it builds a FragmentContextWrapper once, calls prepare on a
 * lazily created ComponentManager and then injects once. getContext and the inflater hand out
 * wrapped contexts built around this fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

class HiltSimpleDialogFragment extends BaseDialogFragment implements ComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile ComponentManager componentManager;
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A null wrapper means first attach and passes; otherwise the wrapper's activity must be
        // the one now attaching.
        boolean z = contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity;
        HiltSupport.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        componentManager().prepare();
        injectFragment();
    }

    private final void initializeComponentContext() {
        // The first call builds the wrapper and reads the get-context flag from the same base
        // context; after that the method returns at once.
        if (componentContext != null) {
            return;
        }
        Context context = super.getContext();
        componentContext = new FragmentContextWrapper(context, this);
        disableGetContext = HiltSupport.isGetContextFixDisabled(super.getContext());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapped inflater clone carries the fragment context into inflated views.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        componentManager().prepare();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            // Detached with the fix on gives null; with the fix disabled the saved wrapper is
            // returned, or built if none exists yet.
            if (!disableGetContext) return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected final void injectFragment() {
        // Prevents a second injection when both attach callbacks reach here.
        if (injected) return;
        injected = true;
        // Building the component here ties its creation to the first attach.
        generatedComponent();
        // The cast means only a SimpleDialogFragment instance can get past injection.
        SimpleDialogFragment fragment = (SimpleDialogFragment) this;
    }

    public HiltSimpleDialogFragment() {
    }
}
