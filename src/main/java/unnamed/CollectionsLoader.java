/*
 * Supplies a loader that lists one ringtone type's collections off the main thread and forwards
 * the list to LoaderHelper. The LoaderManager calls onCreateLoader, runs loadInBackground on a
 * worker thread and calls onLoadFinished on the main thread with the result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.google.common.base.Optional;

import java.util.List;

/** Loads the collections of one ringtone type for the grid and hands them to the helper. */
final class CollectionsLoader implements LoaderManager.LoaderCallbacks<List> {
    private final Context context;
    private final CollectionRepository collections;
    private final int type;
    private final LoaderHelper helper;

    public CollectionsLoader(Context context, CollectionRepository collections, int type, Optional existingUri, LoaderHelper helper) {
        this.context = context;
        this.collections = collections;
        this.type = type;
        this.helper = helper;
    }

    @Override
    public Loader<List> onCreateLoader(int id, Bundle args) {
        return new AsyncTaskLoader<List>(context) {
            @Override
            protected void onStartLoading() {
                // An AsyncTaskLoader does not begin loading without forceLoad; calling it on every
                // start rebuilds the list each time the loader starts.
                forceLoad();
            }

            @Override
            public List loadInBackground() {
                return collections.getCollections(type);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List> loader, List data) {
        // Runs on the main thread, so the helper may publish the list directly.
        helper.onLoaded(data);
    }

    @Override
    public void onLoaderReset(Loader<List> loader) {
    }
}
