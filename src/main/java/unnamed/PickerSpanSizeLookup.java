/*
 * Span lookup for the picker grid: the first three positions span the whole row when they hold
 * summary rows, and every other cell takes one column.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

final class PickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final int columns;
    final SoundPickerFragment picker;

    public PickerSpanSizeLookup(SoundPickerFragment picker, int columns) {
        super();
        this.columns = columns;
        this.picker = picker;
    }

    @Override
    public final int getSpanSize(int position) {
        // Only the first three positions may span the full row.
        switch (position) {
            case 0:
            case 1:
            case 2:
                SoundPickerFragment picker = this.picker;
                // With columns = 3, a UriItem at position 1 gives 3; a ThumbnailItem at position 1
                // falls through to default and gives 1, as does any position of 3 or more.
                if (picker.adapter.getItem(position) instanceof PickerItem || picker.adapter.getItem(position) instanceof UriItem || picker.adapter.getItem(position) instanceof DefaultItem) {
                    return columns;
                }
            default:
                return 1;
        }
    }
}
