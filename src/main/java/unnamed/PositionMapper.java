/*
 * Maps a list item to its index in the adapter's items through List.indexOf, which gives -1 when
 * the item is absent.
 */
package unnamed;

import java.util.function.Function;

public final class PositionMapper implements Function {
    public final ItemAdapter adapter;

    public PositionMapper(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object apply(Object o) {
        ListItem item = (ListItem) o;
        return adapter.items.indexOf(item);
    }
}
