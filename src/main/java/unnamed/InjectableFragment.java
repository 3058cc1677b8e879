package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Must only be extended by VibrationFragment, because injectFragment casts this to it.
 */
class InjectableFragment extends BaseFragment implements HiltComponentHolder {
  private ContextWrapper contextWrapper;
  private volatile ComponentManager componentManager;
  private boolean injected = false;
  private final Object componentLock = new Object();
  private boolean injectionDone = false;

  public InjectableFragment() {}

  /**
   * Wraps the base context once. injected records whether that base context passed Checks.isValid.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = new HiltContextWrapper(base, this);
      injected = Checks.isValid(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper cw = contextWrapper;
    // Re-attaching to a different Activity fails here, because the wrapper is tied to the first
    // one.
    Checks.checkState(
        cw == null || ComponentManager.getActivity(cw) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    getComponentManager().start();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = getBaseLayoutInflater();
    // Views inflated through this inflater see the wrapped context.
    return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
  }

  @Override
  public final ComponentManager getComponentManager() {
    // Double-checked locking. componentManager is volatile, so other threads see a fully built
    // instance.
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected final void injectFragment() {
    // Both onAttach overloads may run for one attach. The flag makes injection happen only once.
    if (!injectionDone) {
      injectionDone = true;
      Object hilt = generatedComponent();
      VibrationFragment fragment = (VibrationFragment) this;
      DaggerAppComponent component = ((ComponentHolder) hilt).component;
      fragment.playerProvider = LazyProviders.lazyOf(component.playerProviderSource);
      fragment.selectionState = (AudioFileStore) component.copyModule();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    getComponentManager().start();
    injectFragment();
  }

  @Override
  public final Context getContext() {
    // Returns null before attachment, unless the earlier wrap was marked injected.
    if (super.getContext() == null && !injected) return null;
    ensureContext();
    return contextWrapper;
  }
}
