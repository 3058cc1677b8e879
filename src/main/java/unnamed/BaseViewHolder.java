/*
 * Base row holder that keeps its bound item and click listener as Optionals. ItemAdapter sets both
 * on bind and clears the item on recycle. Clicks reach the listener only when both are present.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public Optional item;
    public Optional listener;

    public BaseViewHolder(View view) {
        super(view);
        item = Optional.absent();
    }

    public ListItem getItem() {
        // get throws when no item is bound, so callers check hasItem first.
        return (ListItem) item.get();
    }

    public void notifyClick() {
        if (!listener.isPresent() || !hasItem()) {
            return;
        }
        ((ItemListener) listener.get()).onItemClick(getItem());
    }

    public void notifyLongClick() {
        if (!listener.isPresent() || !hasItem()) {
            return;
        }
        ((ItemListener) listener.get()).onItemLongClick(getItem());
    }

    public boolean hasItem() {
        return item.isPresent();
    }

    public abstract void bind(ListItem item, int position, int count);

    public abstract void recycle();
}
