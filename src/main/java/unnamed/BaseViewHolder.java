package unnamed;

import android.view.View;

public abstract class BaseViewHolder extends ViewHolderInfo {

    /**
     * A holder starts with no item (Absent) until it is bound.
     */
    public Optional2 item;
    public Optional2 listener;

    public BaseViewHolder(View view) {
        super(view);
        item = Absent.INSTANCE;
    }

    public ListItem getItem() {
        return (ListItem) item.get();
    }

    /**
     * Clicks do nothing until both a listener and an item are present.
     */
    public void notifyClick() {
        if (!listener.isPresent() || !hasItem()) {
            return;
        }
        ((ItemListener) listener.get()).onItemClick(getItem());
    }

    public boolean hasItem() {
        return item.isPresent();
    }

    public abstract void bind(ListItem item, int position, int size);

    public abstract void recycle();
}
