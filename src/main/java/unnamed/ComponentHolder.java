package unnamed;

/**
 * Holds the app component; the no-argument constructor leaves it null.
 */
public final class ComponentHolder implements ActivityComponentParent, GeneratedComponent {
    public AppComponent appComponent;

    @Override
    public final ActivityBinding activityBinding() {
        return new ActivityBinding(this);
    }

    public ComponentHolder() {}

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
