/*
 * Dialog fragment base that ties ConfirmDialogFragment to the Hilt fragment component. Either
 * attach callback builds a context wrapper once through FragmentComponentManager and then runs
 * injection once. The component manager is created lazily under a lock. getContext and the
 * inflater return wrapped contexts so that lookups from the dialog pass through the component.
 * Unlike the ComponentManager-based bases, there is no prepare call before injection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

class HiltConfirmDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public HiltConfirmDialogFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach has no wrapper and passes; a re-attach must be to the activity the
        // existing wrapper was made for, or Preconditions throws with this message.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    private final void initializeComponentContext() {
        // The wrapper and the get-context flag are fixed at the first call and are not rebuilt on
        // later attaches.
        if (componentContext != null) {
            return;
        }
        Context context = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(context, this);
        disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a fresh wrapper means views in the dialog inflate against the
        // fragment component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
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
        injectFragment();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null) {
            // When super.getContext() is null the result is null, unless the fix was disabled at
            // init; then the kept wrapper is returned.
            if (!disableGetContext) return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected final void injectFragment() {
        // Guards against running twice when both onAttach overloads fire for the same attach.
        if (injected) return;
        injected = true;
        // Calling generatedComponent here makes the component get built during attach.
        generatedComponent();
        ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment)this;
    }
}
