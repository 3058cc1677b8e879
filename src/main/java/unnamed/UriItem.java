/*
 * Carries no data; its id is always -3 and its view type one fixed value.
 */
package unnamed;

/** A full-width row of the grid, shown only when selectedIndex is present. */
public final class UriItem extends ListItem {
    @Override
    public int getId() {
        return -3;
    }

    @Override
    public int getViewType() {
        return 2131558562;
    }
}
