/*
 * Receives selection and long-click events for a list item; ItemViewHolder.dispatchClick calls
 * onItemSelected.
 */
package unnamed;

public interface VibrationItemListener {
    void onItemLongClick(ListItem listItem);

    void onItemSelected(ListItem listItem);
}
