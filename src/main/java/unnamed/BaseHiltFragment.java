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

class BaseHiltFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper wrapper;
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;
  private final Object lock;
  private boolean injected;

  public BaseHiltFragment() {
    disableGetContextFix = false;
    lock = new Object();
    injected = false;
  }

  /// Creates the wrapping context on first use.
  private void initializeComponentContext() {
    // The wrapper is built once; later calls keep the first context even if super.getContext() changes.
    if (wrapper == null) {
      var context = super.getContext();
      wrapper = FragmentComponentManager.createContextWrapper(context, this);
      // Computed from the same super.getContext() as the wrapper, so both reflect the first attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the same activity as the existing wrapper, otherwise the
    // check fails with this message.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    var inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater gets a fresh wrapping context around itself, separate from the wrapper field.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /// Lazily creates the component manager with double-checked locking.
  @Override
  public final FragmentComponentManager componentManager() {
    // The field is volatile, so the unlocked first read sees either null or a fully built manager;
    // the second check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  /// Requests the generated component once.
  protected final void injectIfNeeded() {
    // The flag is set before generatedComponent() runs, so a re-entrant call during it does not
    // request the component again.
    if (!injected) {
      injected = true;
      generatedComponent();
      // Only DiscardDialogFragment may extend this class; any other subclass throws
      // ClassCastException here on first attach.
      DiscardDialogFragment fragment = (DiscardDialogFragment) this;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public final Context getContext() {
    // Before attach this returns null unless disableGetContextFix is set, in which case the
    // wrapper is built even from a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return wrapper;
  }
}
