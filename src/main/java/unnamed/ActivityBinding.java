package unnamed;

import android.app.Activity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * The binding plus an activity that starts null and is set after construction.
 */
public final class ActivityBinding implements ActivityComponentBuilder {
  public final ComponentHolder binding;
  public Activity activity;

  public ActivityBinding(ComponentHolder binding) {
    this.binding = binding;
  }

  @Override
  public ActivityBinding activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public PickerComponent build() {
    return new PickerComponent(binding);
  }
}
