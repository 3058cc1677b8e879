/*
 * The one listener that every bound holder gets. It looks up the adapter's listener for the item's
 * view type and forwards the click, and it drops clicks for types that have no listener.
 */
package unnamed;

final class ListenerDispatcher implements ItemListener {

    final ItemAdapter adapter;

    public ListenerDispatcher(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(ListItem listItem) {
        var listener = (ItemListener) adapter.listeners.get(listItem.getViewType());
        if (listener != null) {
            listener.onItemClick(listItem);
        }
    }

    @Override
    public void onItemLongClick(ListItem listItem) {
        var listener = (ItemListener) adapter.listeners.get(listItem.getViewType());
        if (listener != null) {
            listener.onItemLongClick(listItem);
        }
    }
}
