package unnamed;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Maps a list item to its position in the picker adapter's current item list, for use in stream
 * map steps.
 */
public final class PositionMapper implements Function {
    public final SoundPickerFragment picker;

    public PositionMapper(SoundPickerFragment picker) {
        this.picker = picker;
    }

    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object o) {
        SoundPickerFragment picker = this.picker;
        ListItem item = (ListItem) o;
        // Gives -1 when the item is absent. indexOf uses equals, so the first equal item wins.
        return picker.adapter.items.indexOf(item);
    }

    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
