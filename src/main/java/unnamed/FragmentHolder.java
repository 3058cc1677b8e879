/*
 * Carries the parent AppComponent; fragmentValue and savedState start null and are left for
 * callers to fill.
 */
package unnamed;

public final class FragmentHolder {
    public SupportFragment fragmentValue;
    public RetainedLifecycleOwner savedState;
    public final AppComponent parent;

    public FragmentHolder(AppComponent parent) {
        this.parent = parent;
    }
}
