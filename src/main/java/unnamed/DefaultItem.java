package unnamed;

/** A full-width row of the grid. */
public abstract class DefaultItem extends ListItem {
}
