/*
 * Fragment base that lazily creates its cjq component with double-checked locking. On first attach
 * it wraps the host context and sets the ringtone manager on the RingtoneFragment subclass from
 * the application component's provider. Both attach overloads call inject, and its null check on
 * contextWrapper makes that work run only once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

class InjectedFragment extends al implements cjv {
  /**
   * Volatile, so a thread that sees a non-null value outside the lock also sees a fully built
   * component.
   */
  private volatile cjq component;
  private final Object lock = new Object();
  public ContextWrapper contextWrapper;

  public InjectedFragment() {}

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

  // Wraps the host context once, then hands the fragment its dependencies.
  private void inject() {
    if (contextWrapper == null) {
      contextWrapper = cjq.b(super.n());
      Object generated = J();
      // The cast requires every concrete subclass to be a RingtoneFragment.
      RingtoneFragment fragment = (RingtoneFragment) this;
      // Walks from the fragment component through the activity and retained components to reach
      // AppComponent.
      AppComponent appComponent =
          ((ActivityComponentHolder) generated).activityComponent.retainedComponent.appComponent;
      int version = AppComponent.version;
      fragment.ringtoneManager = cjy.b(appComponent.ringtoneManagerProvider);
    }
  }

  @Override
  public final void a(Activity activity) {
    super.a(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a fragment that already wrapped one activity is attached to another, because the
    // stored wrapper would still point at the old activity.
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
   * Returns null until the first attach has run inject.
   */
  @Override
  public final Context n() {
    return contextWrapper;
  }
}
