/*
 * Carries one PickerComponent as a Hilt fragment-level component. The no-argument constructor
 * leaves that reference null until it is assigned.
 */
package unnamed;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ActivityComponentHolder implements FragmentComponent, GeneratedComponent {
    public PickerComponent activityComponent;

    public ActivityComponentHolder() {}

    public ActivityComponentHolder(PickerComponent activityComponent) {
        this.activityComponent = activityComponent;
    }
}
