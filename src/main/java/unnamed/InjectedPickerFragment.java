package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Subclasses must be WirelessSettingsDialogFragment, because inject casts this to that type.
 */
class InjectedPickerFragment extends al implements cjv {
  private volatile cjq component;
  private final Object lock = new Object();
  public ContextWrapper contextWrapper;

  public InjectedPickerFragment() {}

  /**
   * Lazy creation with double-checked locking; the volatile field publishes the instance.
   */
  @Override
  public final Object J() {
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = new cjq(this);
        }
      }
    }
    return component.J();
  }

  // Wraps the host context once; this fragment has nothing to inject.
  private void inject() {
    // Only the first attach wraps the context; later attaches change nothing.
    if (contextWrapper == null) {
      contextWrapper = cjq.b(super.n());
      J();
      WirelessSettingsDialogFragment fragment = (WirelessSettingsDialogFragment) this;
    }
  }

  @Override
  public final void a(Activity activity) {
    super.a(activity);
    ContextWrapper wrapper = contextWrapper;
    // True on first attach or when re-attached to the same activity.
    cjw.a(
        wrapper == null || cjq.a(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Sting Fragments should not be retained.",
        new Object[0]);
    inject();
  }

  @Override
  public final void a(Context context) {
    super.a(context);
    inject();
  }

  @Override
  public final LayoutInflater b(Bundle savedInstanceState) {
    return LayoutInflater.from(cjq.a(super.b(savedInstanceState)));
  }

  /**
   * Null until the first attach.
   */
  @Override
  public final Context n() {
    return contextWrapper;
  }
}
