package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

class BaseHiltFragment extends r implements dhl {
  private ContextWrapper wrapper;
  private boolean disableGetContextFix;
  private volatile dgk componentManager;
  private final Object lock;
  private boolean injected;

  public BaseHiltFragment() {
    disableGetContextFix = false;
    lock = new Object();
    injected = false;
  }

  /// Creates the wrapping context on first use.
  private void inject() {
    // The wrapper is built once; later calls keep the first context even if super.s() changes.
    if (wrapper == null) {
      var context = super.s();
      wrapper = new dgy(context, this);
      // Computed from the same super.s() as the wrapper, so both reflect the first attach.
      disableGetContextFix = dso.U(super.s());
    }
  }

  @Override
  public final void L(Activity activity) {
    super.L(activity);
    // A second attach must come from the same activity as the existing wrapper, otherwise the
    // check fails with this message.
    dso.Q(wrapper == null
            || dgk.a(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    inject();
    aI().b();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater aZ(Bundle savedInstanceState) {
    var inflater = super.aZ(savedInstanceState);
    // Each inflater gets a fresh wrapping context around itself, separate from the wrapper field.
    return inflater.cloneInContext(new dgy(inflater, this));
  }

  @Override
  public final Object al() {
    return aI().al();
  }

  /// Lazily creates the component manager with double-checked locking.
  @Override
  public final dgk aI() {
    // The field is volatile, so the unlocked first read sees either null or a fully built manager;
    // the second check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new dgk(this);
        }
      }
    }
    return componentManager;
  }

  /// Requests the generated component once.
  protected final void injectIfNeeded() {
    // The flag is set before al() runs, so a re-entrant call during al() does not request the
    // component again.
    if (!injected) {
      injected = true;
      al();
      // Only DiscardDialogFragment may extend this class; any other subclass throws
      // ClassCastException here on first attach.
      DiscardDialogFragment fragment = (DiscardDialogFragment) this;
    }
  }

  @Override
  public void c(Context context) {
    super.c(context);
    inject();
    aI().b();
    injectIfNeeded();
  }

  @Override
  public final Context s() {
    // Before attach this returns null unless disableGetContextFix is set, in which case the
    // wrapper is built even from a null context.
    if (super.s() == null && !disableGetContextFix) {
      return null;
    }
    inject();
    return wrapper;
  }
}
