/*
 * Dialog fragment base that gives its subclass injected dependencies. On either attach callback it
 * builds a FragmentContextWrapper once, prepares a lazily created ComponentManager and then
 * injects once. getContext and the layout inflater both hand out wrapped contexts, so code in the
 * fragment sees the component's context instead of the bare host one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

class HiltComponentFragment extends BaseDialogFragment implements ComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile ComponentManager componentManager;
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public HiltComponentFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // On the first attach componentContext is null and the check passes; a later attach must
        // come from the same activity the stored wrapper was built for.
        boolean z = contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity;
        HiltSupport.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        componentManager().prepare();
        injectFragment();
    }

    private final void initializeComponentContext() {
        // Only the first call builds the wrapper; later attaches keep it, which is why the
        // activity check above matters.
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
        // The inflater is cloned around a wrapper so views inflated by this fragment get the
        // fragment's component context.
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
        // With no host context this returns null, unless the flag read at first init disabled the
        // fix; then it returns the stored wrapper.
        if (super.getContext() == null) {
            if (!disableGetContext) return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected final void injectFragment() {
        // Both onAttach overloads call this, so the flag stops a second injection within one
        // instance.
        if (injected) return;
        injected = true;
        Object object = generatedComponent();
        // The cast needs the runtime class to be FeatureDialogFragment; any other subclass fails
        // with ClassCastException here.
        FeatureDialogFragment fragment = (FeatureDialogFragment) this;
        // The module's feature provider is wrapped by DependencyFactory.lazyOf, so the fragment
        // gets a lazy handle, not the built value.
        Dependency dependency = DependencyFactory.lazyOf(((ModuleHolder)object).module.featureProvider);
        fragment.dependency = dependency;
    }
}
