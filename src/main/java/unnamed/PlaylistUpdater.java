package unnamed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.google.android.apps.soundpicker.activity.PickerActivity;

import java.util.List;

public final class PlaylistUpdater {
  private final PickerActivity activity;
  private final RecyclerView recyclerView;

  public PlaylistUpdater(PickerActivity activity, RecyclerView recyclerView) {
    this.activity = activity;
    this.recyclerView = recyclerView;
  }

  /**
   * Always shows the items; if a track list is present, it either shows the empty view or
   * reselects the track whose URI matches.
   */
  public void updateItems(bya items) {
    PickerActivity activity = this.activity;
    RecyclerView recyclerView = this.recyclerView;
    activity.adapter.setItems((List) items.c());
    // With no track list, only the items are updated.
    if (!items.a()) {
      return;
    }
    List tracks = (List) items.b();
    int type = CollectionCatalog.getTypeCode(activity.collectionId);
    boolean typeRingtones = type == 1;
    boolean emptySelection = tracks.isEmpty();
    // Only type code 1 swaps to the empty view; other types keep the list visible even when it is
    // empty.
    if (typeRingtones && emptySelection) {
      recyclerView.setVisibility(8 /* gone */);
      activity.findViewById(R.id.playlist_empty).setVisibility(
          0 /* visible */);
      return;
    }
    if (activity.existingUri.a()) {
      boolean hasCurrentSelection = activity.hasCurrentSelection;

      if (activity.existingUri.a()) {
        // Every matching track is handled, not just the first: with a current selection it is
        // acted on and scrolled to, otherwise only marked selected.
        for (int i = 0; i < tracks.size(); ++i) {
          ListItem t = (ListItem) tracks.get(i);
          if (t instanceof TrackItem) {
            Uri existingUri = (Uri) activity.existingUri.b();
            TrackItem track = (TrackItem) t;
            if (existingUri.equals(track.uri)) {
              if (hasCurrentSelection) {
                activity.handleTrackAction(track, i);
                recyclerView.b(i);
              } else {
                activity.adapter.setSelectedPosition(i);
                activity.updateSaveMenuItem();
              }
            }
          }
        }
      }
    }
  }
}
