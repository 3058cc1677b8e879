/*
 * Base row holder that keeps an optional item and an optional listener, and forwards a click to
 * the listener's onItemSelected with the held item.
 */
package unnamed;

import android.view.View;

public abstract class ItemViewHolder extends ViewHolder {
    public Optional itemRef = Absent.INSTANCE;
    public Optional listenerRef;

    public ItemViewHolder(View view) {
        super(view);
    }

    public abstract void bind(ListItem listItem, int position, int count);

    public abstract void unbind();

    public final ListItem getItem() {
        return (ListItem) this.itemRef.get();
    }

    /**
     * The click is dropped unless both a listener and an item are held.
     */
    public final void dispatchClick() {
        if (this.listenerRef.isPresent() && hasItem()) {
            ((VibrationItemListener) this.listenerRef.get()).onItemSelected(getItem());
        }
    }

    public final boolean hasItem() {
        return this.itemRef.isPresent();
    }
}
