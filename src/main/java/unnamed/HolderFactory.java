/*
 * Creates a row holder for a parent view, given an int that is the view type or layout.
 */
package unnamed;

import android.view.ViewGroup;

public interface HolderFactory {

    BaseViewHolder createViewHolder(ViewGroup viewGroup, int i);
}
