package unnamed;

import android.media.AudioManager;

import java.util.List;
import java.util.function.Consumer;

/**
 * Replaces one list item with a copy whose enabled flag follows the ringer mode.
 */
public final class VibrationItemUpdater implements Consumer {
    public final List items;
    public final PickerState config;

    public VibrationItemUpdater(List items, PickerState config) {
        this.items = items;
        this.config = config;
    }

    @Override
    public final void accept(Object o) {
        VibrationItem item = (VibrationItem) o;
        // Matches by equals. An item not in the list gives -1, and remove then throws
        // IndexOutOfBoundsException.
        int indexOf = items.indexOf(item);
        VibrationItemBuilder builder = new VibrationItemBuilder(item);
        builder.setEnabled(config.ringerMode != AudioManager.RINGER_MODE_VIBRATE);
        ListItem updated = builder.build();
        // The builder does not carry state, so it is copied by hand.
        updated.selected = item.selected;
        // Removing and reinserting at the same index keeps the list order.
        items.remove(indexOf);
        items.add(indexOf, updated);
    }
}
