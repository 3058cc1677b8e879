/*
 * RecyclerView adapter over ListItems in which each item's view type picks the HolderFactory and
 * ItemListener that registerType stored for it. Binding puts the item and one shared
 * ListenerDispatcher on the holder, and that dispatcher routes clicks back by view type. The
 * adapter also tracks one selected position, with -1 meaning none, and keeps it on the same item
 * when the list is replaced.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final Object selectionPayload = new Object();
    public List items;
    public int selectedPosition;
    public final ItemListener itemListener;
    public final SparseArray factories;
    public final SparseArray listeners;

    public ItemAdapter() {
        itemListener = new ListenerDispatcher(this);
        factories = new SparseArray();
        listeners = new SparseArray();
        items = new ArrayList();
        selectedPosition = -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type in the list needs a registerType call first; otherwise the factory is
        // null and this line throws.
        return ((HolderFactory) factories.get(viewType)).createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        var item = (ListItem) items.get(position);
        holder.item = Optional.of(item);
        holder.listener = Optional.of(itemListener);
        holder.bind(item, position, getItemCount());
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.recycle();
        holder.item = Optional.absent();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((ListItem) items.get(position)).getViewType();
    }

    @Override
    public long getItemId(int position) {
        // hasStableIds stays false unless setHasStableIds(true) is called, so by default every id
        // is -1, RecyclerView.NO_ID.
        if (hasStableIds()) {
            var item = (ListItem) items.get(position);
            if (item != null) {
                return item.getId();
            }
        }
        return -1;
    }

    public int findPositionById(int id) {
        if (hasStableIds()) {
            for (int j = 0; j < items.size(); j++) {
                if (((ListItem) items.get(j)).getId() == id) {
                    return j;
                }
            }
        }
        return -1;
    }

    public ListItem getItem(int position) {
        // Out-of-range positions, including the -1 used for no selection, return null instead of
        // throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return (ListItem) items.get(position);
    }

    public ListItem getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void addItem(int position, ListItem item) {
        items.add(position, item);
        // selectedPosition is not shifted by the insert, and the whole list is rebound.
        notifyDataSetChanged();
    }

    public void updateItem(int position, ListItem item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void setItems(List itemsList) {
        if (!Objects.equals(items, itemsList)) {
            if (itemsList != null) {
                // The selection follows the item. indexOf finds the old selected item in the new
                // list, or gives -1 if it is not there. For example, a selected item at 3 that now
                // sits at 0 gives 0.
                var selected = getSelectedItem();
                items = itemsList;
                selectedPosition = itemsList.indexOf(selected);
            } else {
                items.clear();
                selectedPosition = -1;
            }
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        int prevPos = selectedPosition;
        // Only the old and new rows are rebound. Their selected flags are updated before
        // notifying, so bind reads the new state. For example, moving from 2 to 5 clears item 2,
        // sets item 5, and notifies both.
        if (prevPos != position) {
            selectedPosition = position;
            if (prevPos != -1) {
                ((ListItem) items.get(prevPos)).selected = false;
                notifyItemChanged(prevPos, selectionPayload);
            }
            if (position != -1) {
                ((ListItem) items.get(position)).selected = true;
                notifyItemChanged(position, selectionPayload);
            }
        }
    }

    // Each given view type gets the factory and listener
    public void registerType(HolderFactory factory, ItemListener listener, int... types) {
        // A later call for the same type replaces both entries.
        for (int type : types) {
            factories.put(type, factory);
            listeners.put(type, listener);
        }
    }
}
