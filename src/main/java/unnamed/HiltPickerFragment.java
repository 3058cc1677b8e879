/*
 * Fragment base that ties a fragment into Hilt. It creates its component manager lazily, wraps its
 * context on first attach and injects once. Inflaters and getContext() hand out the wrapped
 * context instead of the base one. injectOnce casts this to RingtonePickerFragment, so only that
 * subclass can use this base.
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

import java.util.Optional;

class HiltPickerFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * volatile so that a thread reading a non-null value outside the lock sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();
  private boolean disableGetContextFix = false;
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  public HiltPickerFragment() {}

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the second null check stops two threads that both passed the first
      // check from creating two managers.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, when no wrapper exists, and on re-attach to the same activity;
    // attaching to a different activity throws IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get the Hilt-wrapped context rather than the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContext() {
    // The wrapper and the fix flag are computed together once, from the base context present at
    // that time.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Runs the one-time injection on first attach. */
  protected final void injectOnce() {
    if (this.injected) {
      return;
    }

    this.injected = true;
    // Builds the component before the fields are set, so a second attach neither rebuilds nor
    // resets selectedUri.
    generatedComponent();
    ((RingtonePickerFragment) this).selectedUri = Optional.empty();
  }

  @Override
  public final Context getContext() {
    // Returns null when detached, unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When attached, callers get the wrapper rather than the base context; it is created here if
    // no attach has made it yet.
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
