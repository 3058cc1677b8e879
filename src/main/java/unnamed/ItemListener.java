/*
 * Callback for a click or long click on a bound list item.
 */
package unnamed;

public interface ItemListener {

    void onItemClick(ListItem item);

    void onItemLongClick(ListItem item);
}
