/*
 * Refreshes the picker fragment's list screen each time an Optional list of items arrives. An
 * absent value clears the adapter. A present value is copied, gets a collection header either as a
 * leading DetailItem or written into header views, and is handed to the adapter. The callback then
 * marks the item that matches the chosen track or the pending selectedUri and clears the one-shot
 * showCurrentSelection flag. On the first pass with saved state it also restores the item saved
 * under "selected_item". It reads and writes the picker's fields directly throughout.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class SoundListCallback implements Observer {
    public final FragmentActivity context;
    public final RecyclerView recyclerView;
    public final Bundle savedState;
    public final View rootView;
    public final SoundPickerFragment2 picker;

    public SoundListCallback(SoundPickerFragment2 picker, FragmentActivity context, View rootView, RecyclerView recyclerView, Bundle savedState) {
        this.picker = picker;
        this.context = context;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.savedState = savedState;
    }

    @Override
    public final void onChanged(Object obj) {
        RingtoneItem ringtoneItem;
        Optional result = (Optional) obj;
        // When result.isPresent() is false, the adapter gets null and none of the header, selection or
        // restore steps run.
        if (!result.isPresent()) {
            this.picker.adapter.setItems(null);
            return;
        }
        View view = this.rootView;
        // Copied so that a header can be inserted at position 0 without changing the observed
        // collection.
        List<ListItem> items = new ArrayList<ListItem>((Collection) result.get());
        // Taken before any header is inserted, so the visibility and selection steps below count
        // only the real items.
        boolean isEmpty = items.isEmpty();
        if (!isEmpty) {
            ThumbnailItem thumbnail = picker.collections.getCollection(picker.collectionId);
            // In this configuration the header is shown as the first list item instead of in the header views
            if (HapticUtils.isLargeScreen(this.context.getResources().getConfiguration())) {
                int titleRes = thumbnail.titleId;
                // A nonzero resource id takes priority over the plain text; an id of 0 falls back
                // to the title string, and the subtitle follows the same rule.
                String title = titleRes != 0 ? this.picker.requireContext().getString(titleRes) : thumbnail.title;
                int subtitleRes = thumbnail.subtitleRes;
                // items.size() is evaluated before the insert, so it counts only the real items: 4
                // tracks pass 4, and the list then grows to 5.
                items.add(0, new DetailItem(title, subtitleRes != 0 ? this.picker.requireContext().getString(subtitleRes) : thumbnail.subtitle, thumbnail.icon, thumbnail.iconUri, items.size()));
            } else {
                ((TextView) view.findViewById(2131362041)).setText(thumbnail.titleId != 0 ? this.picker.requireContext().getString(thumbnail.titleId) : thumbnail.title);
                ((TextView) view.findViewById(2131362040)).setText(this.picker.getResources().getString(2131951662, items.size()));
                TextView textView = (TextView) view.findViewById(2131362038);
                // The subtitle shows if either a resource id or non-empty text is set. Otherwise
                // the view is GONE.
                boolean hasSubtitle = thumbnail.subtitleRes != 0;
                if (!hasSubtitle) {
                    hasSubtitle |= !TextUtils.isEmpty(thumbnail.subtitle);
                }
                if (hasSubtitle) {
                    textView.setText(thumbnail.subtitleRes != 0 ? this.picker.requireContext().getString(thumbnail.subtitleRes) : thumbnail.subtitle);
                }
                textView.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
                ImageView imageView = (ImageView) view.findViewById(2131362039);
                Uri uri = thumbnail.iconUri;
                // A value equal to Uri.EMPTY shows the icon resource instead; any other value,
                // null included, goes to setImageURI.
                if (!Objects.equals(uri, Uri.EMPTY)) {
                    imageView.setImageURI(uri);
                } else {
                    imageView.setImageResource(thumbnail.icon);
                }
            }
        }
        this.picker.adapter.setItems(items);
        RecyclerView recycler = this.recyclerView;
        // Only for collection type 1, the list is VISIBLE when there are items and the other
        // view is GONE, and the reverse when there are none.
        if (picker.collections.getCollection(picker.collectionId).type == 1) {
            recycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            view.findViewById(2131361999).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (!isEmpty) {
            boolean showSelection = this.picker.showCurrentSelection;
            // The chosen track in the model's current state takes priority over selectedUri; a
            // null state counts as no chosen track.
            PickerState pickerState = (PickerState) this.picker.pickerModel.state.getValue();
            RingtoneItem current = pickerState != null ? pickerState.track : null;
            if (picker.selectedUri.isPresent() || current != null) {
                Uri selected = current != null ? current.ringtoneUri : (Uri) this.picker.selectedUri.get();
                for (int position = 0; position < items.size(); position++) {
                    ListItem listItem = items.get(position);
                    // The loop does not stop at a match, so every RingtoneItem with the same URI
                    // is handled.
                    if ((listItem instanceof RingtoneItem) && Objects.equals(selected, (ringtoneItem = (RingtoneItem) listItem).ringtoneUri)) {
                        // Positions include any header item, so on a large screen the first real
                        // track is at position 1.
                        if (showSelection) {
                            this.picker.handleTrackStatus(ringtoneItem, position);
                            recycler.scrollToPosition(position);
                        } else {
                            this.picker.adapter.setSelectedPosition(position);
                        }
                    }
                }
            }
            // The flag is cleared only when there are items, so a request to show the selection
            // survives empty results until a non-empty one arrives.
            this.picker.showCurrentSelection = false;
        }
        // isLoading is a once-only guard: saved state is restored on the first present update, and
        // later updates skip this block.
        if (this.savedState != null && !this.picker.isLoading) {
            this.picker.isLoading = true;
            // When the bundle has no "selected_item", selectedId is -3, and only an item mapped to
            // -3 would match.
            int selectedId = this.savedState.getInt("selected_item", -3);
            // Maps each adapter item through SwitchFunction(0), finds the first one equal to
            // selectedId, and passes it to PickerConsumer(picker, 3); if nothing matches, nothing
            // happens.
            this.picker.adapter.items.stream().map(new SwitchFunction(0)).filter(new EqualsIntPredicate(selectedId)).findFirst().ifPresent(new PickerConsumer(this.picker, 3));
        }
    }
}
