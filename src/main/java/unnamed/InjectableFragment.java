/*
 * Supplies the Hilt plumbing for VibrationFragment. The base context is wrapped once by
 * FragmentComponentManager, and the component manager is created lazily under a lock. Both
 * onAttach overloads wrap the context and then inject. Injection runs at most once and takes
 * playerProvider and vibrationFeature from the app component.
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

class InjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private volatile FragmentComponentManager componentManager;
  /**
   * Recorded from the base context when the wrapper is first created.
   */
  private boolean disableGetContextFix = false;
  private final Object componentLock = new Object();
  /**
   * Set before the component is read, so a second onAttach call, through either overload, skips
   * injection.
   */
  private boolean injectionDone = false;

  public InjectableFragment() {}

  /**
   * Wraps the base context once and records FragmentGetContextFix for it in disableGetContextFix.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again with the same activity passes; attaching again with a different one fails
    // this check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned with a wrapper, so views inflated by this fragment see the wrapped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the field is volatile, so other threads see only a fully built
    // manager, and the lock keeps two threads from each creating one.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected final void injectFragment() {
    if (!injectionDone) {
      injectionDone = true;
      Object hilt = generatedComponent();
      // The cast fails with ClassCastException for any instance that is not a VibrationFragment.
      VibrationFragment fragment = (VibrationFragment) this;
      AppComponent component = ((ActivityComponentHolder) hilt).activityComponent.retainedComponent.appComponent;
      // DoubleCheck.lazy calls the provider at most once, on the first get, and then keeps
      // returning that same instance.
      fragment.playerProvider = DoubleCheck.lazy(component.dataSourceManagerProvider);
      fragment.vibrationFeature = component.audioFileStore();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public final Context getContext() {
    // Returns null before attachment, unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) return null;
    ensureContext();
    return contextWrapper;
  }
}
