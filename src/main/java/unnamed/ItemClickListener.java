/*
 * Passes each tap and long press, unchanged, to the OnItemClickListener given at construction; it
 * keeps no state of its own.
 */
package unnamed;

/**
 * Hands the taps a ClickListenerHolder finds on to the screen.
 */
public final class ItemClickListener {
    private final OnItemClickListener listener;

    public ItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(ItemEvent event) {
        listener.onItemClicked(event);
    }

    public final void onLongClick(ItemEvent event) {
        listener.onItemLongClicked(event);
    }
}
