/*
 * Tells a grid how many columns each row spans: a resolved ringtone, text row or boolean row at
 * one of the first three positions fills the whole width, and every other row takes one column.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * The width returned for full-width rows, given at construction.
     */
    final int spanCount;
    final SoundPickerFragment owner;

    public SpanSizeLookup(SoundPickerFragment owner, int spanCount) {
        super();
        this.spanCount = spanCount;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int index) {
        // Only the first three rows may span the full width
        if (index != 0 && index != 1 && index != 2) {
            return 1;
        }
        SoundPickerFragment owner = this.owner;
        if (owner.adapter.getItem(index) instanceof ResolvedRingtone || owner.adapter.getItem(index) instanceof TextRowItem || owner.adapter.getItem(index) instanceof BooleanRowItem) {
            return spanCount;
        }
        return 1;
    }
}
