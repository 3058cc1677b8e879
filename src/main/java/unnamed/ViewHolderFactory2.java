/*
 * Makes an ItemViewHolder for a parent and view type, as ToggleHolderFactory does.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewHolderFactory2 {
    ItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType);
}
