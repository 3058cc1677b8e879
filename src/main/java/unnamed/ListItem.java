/*
 * Base list row with a stable id, a view type that picks its holder factory, and a mutable
 * selected flag.
 */
package unnamed;

public abstract class ListItem {
    public boolean selected;

    public abstract int getId();

    public abstract int getViewType();
}
