package unnamed;

import android.net.Uri;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public final class LoaderRefreshCallback implements DownloadCallback2 {

  @Override
  public final void onFailure() {
    // A scan failure is reported to the listener's onFailure.
    listener.onFailure();
  }

  @Override
  public final void onSuccess(Uri uri) {
    ScanFailureCallback scanFailure = (ScanFailureCallback) this.listener;
    LoaderManager loaderManager = LoaderManager.getInstance(scanFailure.activity);
    int collectionId = scanFailure.activity.collectionId;
    // A loader cannot be looked up while another is being created; getLoader then throws.
    Loader loader = loaderManager.getLoader(collectionId);
    // The loader for the activity's collectionId must already exist, or this throws.
    if (loader == null) {
      throw new IllegalStateException("Gets null loader for collectionId: " + collectionId);
    }
    // Marks the loader's content changed so the collection is loaded again and shows the saved
    // track.
    loader.onContentChanged();
  }

  public LoaderRefreshCallback(SaveListener listener)
  {
    this.listener = listener;
  }

  final SaveListener listener;
}
