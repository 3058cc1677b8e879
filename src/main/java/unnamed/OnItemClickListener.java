/*
 * Handles a row's tap and long press, each passed as an ItemEvent.
 */
package unnamed;

/**
 * Callbacks for taps and long presses on a row, by position.
 */
public interface OnItemClickListener {

    void onItemClicked(ItemEvent event);

    void onItemLongClicked(ItemEvent event);
}
