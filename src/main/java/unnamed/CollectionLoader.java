package unnamed;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import dagger.Lazy;

/** A loader that loads the tracks of a collection as an {@link ImmutableList}. */
public final class CollectionLoader extends AsyncTaskLoader {

  /**
   * Caches the last loaded result. Empty means nothing has been delivered yet.
   */
  private ImmutableList tracks = ImmutableList.of();

  @Override
  public final void onReset() {
    // Dropping the cache makes the next start query again.
    cancelLoad();
    tracks = ImmutableList.of();
  }

  @Override
  public final void onStartLoading() {
    // A non-empty cached result is delivered without a query. An empty collection is queried again
    // on every start.
    if (!tracks.isEmpty()) {
      deliverResult(tracks);
      return;
    }
    forceLoad();
  }

  @Override
  public final void onStopLoading() {
    cancelLoad();
  }

  @Override
  public final Object loadInBackground() {
    ImmutableList trackList =
        ImmutableList.copyOf(
            ((RingtoneManagerHelper) helper.get())
                .loadItems(collectionId, mediaType, defaultUri, showSilent));
    // Cached only once delivered, on the main thread, so a load that a reset cancelled leaves the
    // cache empty. onStartLoading reads this cache on its next call.
    return trackList;
  }

  @Override
  public final void deliverResult(Object data) {
    tracks = (ImmutableList) data;
    super.deliverResult(data);
  }

  public CollectionLoader(Context context, Lazy helper, int collectionId,
      int mediaType, Optional defaultUri, boolean showSilent) {
    super(context);
    this.helper = helper;
    this.collectionId = collectionId;
    this.mediaType = mediaType;
    this.defaultUri = defaultUri;
    this.showSilent = showSilent;
  }

  private final Lazy helper;
  private final int collectionId;
  private final int mediaType;
  private final Optional defaultUri;
  private final boolean showSilent;
}
