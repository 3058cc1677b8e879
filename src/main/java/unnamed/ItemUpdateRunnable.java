/*
 * Applies one download update to the matching track in the picker's list. It finds the track's
 * position by id and copies the new status, media URI and permanent flag. It then refreshes that
 * row and either selects the track when the status is 4, or, when status 1 reaches the selected
 * row, clears the selection and stops the preview.
 */
package unnamed;

public final class ItemUpdateRunnable implements Runnable {
  private final ActivityHolder holder;
  private final DownloadRecord update;

  public ItemUpdateRunnable(ActivityHolder holder, DownloadRecord update) {
    this.holder = holder;
    this.update = update;
  }

  @Override
  public final void run() {
    int trackId = update.trackId;
    ItemAdapter adapter = holder.activity.adapter;
    // Stays -1 when the adapter's ids are not stable or no item has the update's track id.
    int index = -1;
    if (adapter.hasStableIds()) {
      for (int i = 0; i < adapter.items.size(); i++) {
        ListItem item = (ListItem) adapter.items.get(i);
        if (item.getId() == trackId) {
          index = i;
          break;
        }
      }
    }
    TrackItem selectedTrack = (TrackItem) holder.activity.adapter.getItem(index);
    if (selectedTrack != null) {
      int updateStatus = update.downloadStatus;
      // A track whose status is 0 keeps it; only a non-zero status is replaced by the update's.
      if (selectedTrack.status != 0) {
        selectedTrack.status = updateStatus;
      }
      selectedTrack.uri = update.mediaUri;
      selectedTrack.permanent = update.permanent;
      adapter.items.set(index, selectedTrack);
      adapter.notifyItemChanged(index, null);
      if (updateStatus == 4) {
        holder.activity.selectTrack(selectedTrack, index);
      } else if (updateStatus == 1) {
        if (adapter.selectedPosition == index) {
          adapter.setSelectedPosition(-1);
          holder.activity.updateSaveMenuItem();
          ((RingtoneManagerHelper) holder.activity.helper.get()).stopPreview();
        }
      }
    }
  }
}
