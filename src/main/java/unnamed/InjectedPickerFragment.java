/*
 * Dialog fragment base that gives its subclass a context wrapped by FragmentComponentManager. The
 * first attach creates the wrapper and forces the fragment component; later attaches keep the
 * wrapper. getContext and the layout inflater both use wrapped contexts. The component manager is
 * created lazily with double-checked locking on a private lock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

class InjectedPickerFragment extends DialogFragment implements GeneratedComponentManager {
  /**
   * Volatile, so a thread passing the unlocked check sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  public ContextWrapper contextWrapper;

  public InjectedPickerFragment() {}

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Wraps the host context once; this fragment has nothing to inject.
  private void inject() {
    if (contextWrapper == null) {
      // The wrapper is never cleared here, which is why a later attach to a different activity is
      // rejected.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Called only to build the component now; the returned value is not used.
      generatedComponent();
      WirelessSettingsDialogFragment fragment = (WirelessSettingsDialogFragment) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach, with no wrapper yet, always passes; later attaches fail unless the stored
    // wrapper resolves to the same activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Sting Fragments should not be retained.",
        new Object[0]);
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Also wraps the superclass inflater's context, so views inflated for the dialog see a wrapped
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final Context getContext() {
    // Null before the first attach.
    return contextWrapper;
  }
}
