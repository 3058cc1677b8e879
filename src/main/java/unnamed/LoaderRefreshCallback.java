package unnamed;

import android.net.Uri;

public final class LoaderRefreshCallback implements ScanCallback {

  @Override
  public final void onScanFailed() {
    // A scan failure is reported to the listener's onError.
    listener.onError();
  }

  @Override
  public final void onScanned(Uri item) {
    ScanFailureCallback scanFailure = (ScanFailureCallback) this.listener;
    LoaderManager loaderManager = LoaderManager.getInstance(scanFailure.activity);
    int id = scanFailure.activity.collectionId;
    LoaderStore store = loaderManager.store;
    // A loader cannot be looked up while another is being created.
    if (store.creatingLoader) {
      throw new IllegalStateException("Called while creating a loader");
    }
    LoaderInfo loaderInfo = store.getLoader(id);
    Loader loader = loaderInfo != null ? loaderInfo.loader : null;
    // The loader for the activity's collectionId must already exist, or this throws.
    if (loader == null) {
      int collectionId = scanFailure.activity.collectionId;
      throw new IllegalStateException(new StringBuilder(46).append("Gets null loader for collectionId: ").append(collectionId).toString());
    }
    // Marks the loader's content changed so the collection is loaded again and shows the saved
    // track.
    loader.onContentChanged();
  }

  public LoaderRefreshCallback(SaveListener scanFailure)
  {
    this.listener = scanFailure;
  }

  final SaveListener listener;
}
