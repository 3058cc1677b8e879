/*
 * Turns a completed download into a track reload by rerunning loadTracks with the view model's
 * current collection, ringtone type, selected URI and silent flag.
 */
package unnamed;

import android.net.Uri;

public final class PickerRefreshCallback implements DownloadCallback {
   final SaveListener callback;

   public PickerRefreshCallback(SaveListener callback) {
      this.callback = callback;
   }

   @Override
   public final void onComplete(Uri uri) {
      // The cast throws ClassCastException unless the listener is a TrackRefreshListener; the
      // completed uri itself is not used.
      TrackRefreshListener adapter = (TrackRefreshListener)this.callback;
      TrackLoaderViewModel viewModel = adapter.fragment.viewModel;
      viewModel.loadTracks(viewModel.collectionId, viewModel.ringtoneType, viewModel.selectedUri, viewModel.showSilent);
   }

   @Override
   public final void onFailure() {
      this.callback.onFailure();
   }
}
