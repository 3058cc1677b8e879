/*
 * List adapter over a mutable item list that tracks one selected position. The selection is kept
 * both in selectedPosition and in each item's selected flag. setSelectedPosition updates both and
 * notifies only the two affected rows, while setItems and addItem refresh the whole list.
 * registerViewType fills two maps keyed by view type, one with a factory and one with a listener.
 */
package unnamed;

import android.util.SparseArray;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class VibrationAdapter extends RecyclerAdapter {
    /**
     * One shared object is sent as the payload of every selection change notification.
     */
    private static final Object payloadLock = new Object();
    public final VibrationItemListener dispatcher = new ListenerDispatcher(this);
    public final SparseArray listeners = new SparseArray();
    public List items = new ArrayList();
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public final SparseArray viewTypes = new SparseArray();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ListItem) this.items.get(position)).getViewType();
    }

    @Override
    public final long getItemId(int position) {
        // Returns -1 when stable ids are off or the item is null.
        if (this.hasStableIds) {
            ListItem listItem = (ListItem) this.items.get(position);
            if (listItem != null) {
                return listItem.getItemId();
            }
        }
        return -1;
    }

    /**
     * Linear scan of the items; for example, ids [5, 9] and id 9 give position 1. Returns -1 when
     * no item matches or stable ids are off.
     */
    public final int findPositionById(int id) {
        if (this.hasStableIds) {
            for (int position = 0; position < this.items.size(); position++) {
                if (((ListItem) this.items.get(position)).getItemId() == id) {
                    return position;
                }
            }
        }
        return -1;
    }

    public final ListItem getItem(int position) {
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return (ListItem) this.items.get(position);
    }

    public final ListItem getSelectedItem() {
        return getItem(this.selectedPosition);
    }

    public final void addItem(int position, ListItem listItem) {
        this.items.add(position, listItem);
        notifyChanged();
    }

    public final void replaceItem(int position, ListItem listItem) {
        this.items.set(position, listItem);
        // Only this row is notified, and with a null payload.
        this.observable.notifyItemChanged(position, null);
    }

    public final void setItems(List list) {
        // An equal list changes nothing and sends no notification.
        if (!Objects.equals(this.items, list)) {
            if (list != null) {
                // The selected item is read before the list is swapped, then found again in the
                // new list by equals. For example, if it moved from position 2 to 0 the selection
                // becomes 0, and if it is gone the selection becomes -1.
                ListItem selectedItem = getSelectedItem();
                this.items = list;
                this.selectedPosition = list.indexOf(selectedItem);
            } else {
                // A null list empties the current list in place instead of storing null.
                this.items.clear();
                this.selectedPosition = -1;
            }
            notifyChanged();
        }
    }

    public final void setSelectedPosition(int position) {
        int previous = this.selectedPosition;
        if (previous != position) {
            this.selectedPosition = position;
            // The old row is cleared before the new one is set. Any position other than -1 must
            // lie inside the list, or get throws.
            if (previous != -1) {
                ((ListItem) this.items.get(previous)).setSelected(false);
                notifyItemChanged(previous, payloadLock);
            }
            if (position != -1) {
                ((ListItem) this.items.get(position)).setSelected(true);
                notifyItemChanged(position, payloadLock);
            }
        }
    }

    public final void registerViewType(ViewHolderFactory2 factory, VibrationItemListener vibrationItemListener, int... types) {
        // Only the first type is used, as the key in both maps; any further values are ignored.
        this.viewTypes.put(types[0], factory);
        this.listeners.put(types[0], vibrationItemListener);
    }
}
