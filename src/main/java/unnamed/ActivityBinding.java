package unnamed;

import android.app.Activity;

/**
 * The binding plus an activity that starts null and is set after construction.
 */
public final class ActivityBinding {
  public final ComponentHolder binding;
  public Activity activity;

  public ActivityBinding(ComponentHolder binding) {
    this.binding = binding;
  }
}
