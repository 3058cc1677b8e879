/*
 * Serves as the activity-retained component. It gives out a new ActivityBinding bound to itself on
 * each request and carries the app component that activity-level components read their providers
 * from.
 */
package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public final class ComponentHolder implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public AppComponent appComponent;
    /**
     * The field is final and set once per holder, so every getActivityRetainedLifecycle call
     * returns this same object.
     */
    private final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();

    @Override
    public final ActivityBinding activityComponentBuilder() {
        return new ActivityBinding(this);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycle;
    }

    /**
     * Leaves appComponent null, so any code that reads providers through it fails until the field
     * is set.
     */
    public ComponentHolder() {}

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
