/*
 * Puts a freshly loaded track list into the picker activity. The adapter gets the list, or null
 * when it is absent. The empty view is shown only for an empty list of collection type 1.
 * Otherwise any previously chosen URI or restored position is selected again, and restoredPosition
 * is then reset to -1, so a restored position is applied at most once.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.soundpicker.R;
import com.google.android.apps.soundpicker.activity.PickerActivity;
import com.google.common.base.Optional;

import java.util.List;

public final class PlaylistUpdater {
  private final PickerActivity activity;
  private final RecyclerView recyclerView;

  public PlaylistUpdater(PickerActivity activity, RecyclerView recyclerView) {
    this.activity = activity;
    this.recyclerView = recyclerView;
  }

  public void updateItems(Optional items) {
    // Absent input clears the adapter with null and leaves visibility and selection untouched.
    activity.adapter.setItems((List) items.orNull());
    if (!items.isPresent()) {
      return;
    }
    List tracks = (List) items.get();
    int type = CollectionCatalog.getTypeCode(activity.collectionId);
    boolean deviceFiles = type == 1;
    boolean noTracks = tracks.isEmpty();
    // Only type code 1 swaps to the empty view; other types keep the list visible even when it is
    // empty.
    // A later non-empty list swaps back.
    if (deviceFiles && noTracks) {
      recyclerView.setVisibility(View.GONE);
      activity.findViewById(R.id.playlist_empty).setVisibility(
          View.VISIBLE);
      return;
    }
    recyclerView.setVisibility(View.VISIBLE);
    activity.findViewById(R.id.playlist_empty).setVisibility(View.GONE);
    if (activity.existingUri.isPresent()) {
      // With a current selection, a matching track goes to handleTrackAction and is scrolled into
      // view; without one, it is only marked selected.
      boolean hasCurrentSelection = activity.hasCurrentSelection;

      if (activity.existingUri.isPresent()) {
        // Every track whose URI equals the existing URI is handled, not only the first, so
        // duplicates each get the selection work.
        for (int i = 0; i < tracks.size(); ++i) {
          ListItem item = (ListItem) tracks.get(i);
          if (item instanceof TrackItem) {
            Uri existingUri = (Uri) activity.existingUri.get();
            TrackItem track = (TrackItem) item;
            if (existingUri.equals(track.uri)) {
              if (hasCurrentSelection) {
                activity.handleTrackAction(track, i);
                recyclerView.scrollToPosition(i);
              } else {
                activity.adapter.setSelectedPosition(i);
                activity.updateSaveMenuItem();
              }
            }
          }
        }
      }
    }
    // Example: restoredPosition 3 with five tracks selects row 3; with two tracks it is ignored.
    // Either way it is then reset to -1.
    if (activity.restoredPosition != -1 && activity.restoredPosition < tracks.size()) {
      activity.adapter.setSelectedPosition(activity.restoredPosition);
      activity.updateSaveMenuItem();
    }
    activity.restoredPosition = -1;
  }
}
