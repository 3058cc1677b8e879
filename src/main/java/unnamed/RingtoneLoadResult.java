/*
 * Pairs the collection list from one load with the reference for the selected sound.
 */
package unnamed;

import java.util.List;

final class RingtoneLoadResult {
    public final List items;
    public final RingtoneReference selectedItem;

    public RingtoneLoadResult(List items, RingtoneReference selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
    }
}
