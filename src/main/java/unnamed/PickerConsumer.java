/*
 * Applies one of two actions to each value, chosen by kind in the constructor; target's type must
 * suit that kind or the cast throws.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Consumer over list rows. Kind 3 selects the track row whose id was saved; any other kind marks
 * each row selected only when it equals the target item.
 */
public final class PickerConsumer implements Consumer {
    private final int kind;
    private final Object target;

    public PickerConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 3:
                // For kind 3 obj is a boxed track id, which the adapter maps to a row position and
                // then selects.
                ItemAdapter adapter = ((SoundPickerFragment2) target).adapter;
                adapter.setSelectedPosition(adapter.findPositionById((Integer) obj));
                return;
            default:
                // Every row's flag is overwritten, so after a pass only rows equal to target stay
                // selected.
                ListItem item = (ListItem) obj;
                item.selected = item.equals(target);
        }
    }
}
