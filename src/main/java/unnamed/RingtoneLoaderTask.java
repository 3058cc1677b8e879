/*
 * Loader callbacks that create a RingtoneLoader from the factory's providers and turn its result
 * into rows for the callback. Context and helper are fetched from the factory on each
 * onCreateLoader call, and the id and args passed in are not used. How the selection is presented
 * depends on the landscape flag, which is fixed at construction.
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

public final class RingtoneLoaderTask implements LoaderManager.LoaderCallbacks {
    private final RingtoneLoaderFactory factory;
    private final int mediaType;
    private final Optional selectedUri;
    private final boolean landscape;
    private final ItemsCallback resultCallback;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        Context context = (Context) factory.contextProvider.get();
        RingtoneLoaderFactory.checkNotNull(context, 1);
        Lazy helper = (Lazy) factory.helperProvider.get();
        RingtoneLoaderFactory.checkNotNull(helper, 2);
        RingtoneLoaderFactory.checkNotNull(selectedUri, 4);
        return new RingtoneLoader(context, helper, mediaType, selectedUri);
    }

    public RingtoneLoaderTask(RingtoneLoaderFactory factory, int mediaType, Optional selectedUri, boolean landscape, ItemsCallback resultCallback) {
        this.factory = factory;
        this.mediaType = mediaType;
        this.selectedUri = selectedUri;
        this.landscape = landscape;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        RingtoneLoadResult result = (RingtoneLoadResult) data;
        // A null result produces no callback, so the receiver keeps whatever rows it already had.
        if (result != null) {
            // Copied so that inserting the header rows leaves the loader's result list unchanged.
            List list = new ArrayList<>(result.items);
            // In landscape, the rows start with a divider and the selection is reported
            // separately. Otherwise the selection is row 0 and the divider row 1, so items [A, B]
            // become [selected, divider, A, B].
            if (landscape) {
                list.add(0, new DividerItem());
                resultCallback.onItems(list, Optional.of(result.selectedItem));
                return;
            }
            list.add(0, result.selectedItem);
            list.add(1, new DividerItem());
            resultCallback.onItems(list, Optional.absent());
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
