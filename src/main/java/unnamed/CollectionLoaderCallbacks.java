/*
 * Connects a LoaderManager to a CollectionLoader. The collection id, media type, default URI and
 * silent flag are fixed at construction. onCreateLoader combines them with the context and lazy
 * helper that it pulls from the TrackModule factory's providers. The finished and reset callbacks
 * hand the track list, or its absence, to a PlaylistUpdater.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.common.base.Optional;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader callbacks that create a {@link CollectionLoader} and pass its results to a
 * {@link PlaylistUpdater}.
 */
public final class CollectionLoaderCallbacks implements LoaderManager.LoaderCallbacks {

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    Context context = (Context) factory.contextProvider.get();
    TrackModule.checkNotNull(context, 1);
    Lazy helper = (Lazy) factory.helperProvider.get();
    TrackModule.checkNotNull(helper, 2);
    TrackModule.checkNotNull(defaultUri, 5);
    // The loader id and args are ignored, so every loader built here is for the same collection.
    return new CollectionLoader(
        context,
        helper,
        collectionId,
        mediaType,
        defaultUri,
        showSilent);
  }

  @Override
  public final void onLoaderReset(Loader loader) {
    // A reset sends Optional.absent(), which differs from a present empty list that a load with no
    // tracks would give.
    updater.updateItems(Optional.absent());
  }

  public CollectionLoaderCallbacks(
      TrackModule factory,
      int collectionId,
      int mediaType,
      Optional defaultUri,
      boolean showSilent,
      PlaylistUpdater updater) {
    this.factory = factory;
    this.collectionId = collectionId;
    this.mediaType = mediaType;
    this.defaultUri = defaultUri;
    this.showSilent = showSilent;
    this.updater = updater;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void onLoadFinished(Loader loader, Object data) {
    List list = (List) data;
    // A null result is ignored. Otherwise the list is copied into a new ArrayList, so the updater
    // gets a mutable list separate from the ImmutableList that CollectionLoader keeps cached.
    if (list != null) {
      ArrayList copy = new ArrayList(list);
      updater.updateItems(Optional.of(copy));
    }
  }

  private final TrackModule factory;
  private final int collectionId;
  private final int mediaType;
  private final Optional defaultUri;
  private final boolean showSilent;
  private final PlaylistUpdater updater;
}
