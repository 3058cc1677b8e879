package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import j$.util.Optional;

/**
 * Lazily creates its component manager, wraps the context and injects exactly once per instance.
 */
class HiltPickerFragment extends SupportFragment implements ComponentManagerHolder {

  private volatile ComponentManager componentManager;

  private final Object lock = new Object();
  private boolean contextInjected = false;
  private boolean fragmentInjected = false;

  private ContextWrapper contextWrapper;

  public HiltPickerFragment() {}

  @Override
  public final ComponentManager componentManager() {
    // Double-checked locking; the volatile field makes the created manager visible to other
    // threads.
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
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching to a different activity fails here, since retained instances are not supported.
    HiltChecks.checkState(
        wrapper == null || ComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    // If both onAttach overloads run for one attach, the null check and the injected flag stop the
    // work repeating.
    ensureContext();
    componentManager().prepare();
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    componentManager().prepare();
    injectOnce();
  }

  @Override
  public final LayoutInflater onCreateLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = getHostLayoutInflater();
    // Views inflated for this fragment get the wrapped context, not the host's.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new FragmentContextWrapper(context, this);
      // This flag decides whether getContext still returns the wrapper once the base context is
      // gone.
      contextInjected = HiltChecks.isGetContextFixDisabled(super.getContext());
    }
  }

  /** Runs the one-time injection on first attach. */
  protected final void injectOnce() {
    // The flag is set before injecting, so a re-entrant call returns at once.
    if (this.fragmentInjected) {
      return;
    }

    this.fragmentInjected = true;
    // Requires this instance to be a RingtonePickerFragment; selectedUri starts out empty.
    generatedComponent();
    ((RingtonePickerFragment) this).selectedUri = Optional.empty();
  }

  @Override
  public final Context getContext() {
    // Returns null when detached, unless contextInjected says to keep returning the wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
