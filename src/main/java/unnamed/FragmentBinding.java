package unnamed;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * The binding plus a fragment that starts null and is set after construction.
 */
public final class FragmentBinding implements FragmentComponentBuilder {
  public final PickerComponent binding;
  public Fragment fragment;

  public FragmentBinding(PickerComponent binding) {
    this.binding = binding;
  }

  @Override
  public FragmentBinding fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  @Override
  public ActivityComponentHolder build() {
    return new ActivityComponentHolder(binding);
  }
}
