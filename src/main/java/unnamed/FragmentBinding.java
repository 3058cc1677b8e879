package unnamed;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * The activity component plus a fragment that starts null and is set after construction.
 */
public final class FragmentBinding implements FragmentComponentBuilder {
  public final PickerComponent activityComponent;
  public Fragment fragment;

  public FragmentBinding(PickerComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentBinding fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  @Override
  public ActivityComponentHolder build() {
    return new ActivityComponentHolder(activityComponent);
  }
}
