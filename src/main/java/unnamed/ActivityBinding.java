package unnamed;

import android.app.Activity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * The retained component plus an activity that starts null and is set after construction.
 */
public final class ActivityBinding implements ActivityComponentBuilder {
  public final ComponentHolder retainedComponent;
  public Activity activity;

  public ActivityBinding(ComponentHolder retainedComponent) {
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ActivityBinding activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public PickerComponent build() {
    return new PickerComponent(retainedComponent);
  }
}
