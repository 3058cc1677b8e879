package unnamed;

import android.content.Context;

/** A loader that loads the tracks of a collection as a {@link TrackList}. */
public final class CollectionLoader extends AsyncTaskLoader {

  /**
   * Caches the last loaded result. Empty means nothing has been delivered yet.
   */
  private TrackList tracks = TrackList.empty();

  @Override
  public final void reset() {
    // Dropping the cache makes the next start query again.
    cancelLoad();
    tracks = TrackList.empty();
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
    TrackList trackList =
        TrackList.of(
            ((RingtoneManagerHelper) trackQuery.get())
                .queryCollection(collectionId, sortOrder, filter, permanentOnly));
    // Assigned on the background thread. onStartLoading reads this cache on its next call.
    return tracks = trackList;
  }

  public CollectionLoader(Context context, TrackQueryProvider trackQuery, int collectionId,
      int sortOrder, Optional filter, boolean permanentOnly) {
    super(context);
    this.trackQuery = trackQuery;
    this.collectionId = collectionId;
    this.sortOrder = sortOrder;
    this.filter = filter;
    this.permanentOnly = permanentOnly;
  }

  private final TrackQueryProvider trackQuery;
  private final int collectionId;
  private final int sortOrder;
  private final Optional filter;
  private final boolean permanentOnly;
}
