package unnamed;

/**
 * Holds one PickerComponent, which stays null when built without arguments.
 */
public final class ActivityComponentHolder implements GeneratedComponent {
    public PickerComponent component;

    public ActivityComponentHolder() {}

    public ActivityComponentHolder(PickerComponent component) {
        this.component = component;
    }
}
