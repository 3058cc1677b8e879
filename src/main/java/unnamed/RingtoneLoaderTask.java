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
 * Loader callbacks for the ringtone list. They create the loader, then shape its result into rows
 * for resultCallback.
 */
public final class RingtoneLoaderTask implements LoaderManager.LoaderCallbacks {
    private final RingtoneLoaderFactory provider;
    private final int loaderId;
    private final Optional selectedUri;
    private final boolean showSilent;
    private final ItemsCallback resultCallback;

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        RingtoneLoaderFactory factory = provider;
        int id = loaderId;
        Optional selected = selectedUri;
        Context context = (Context) factory.contextProvider.get();
        // Each required argument is checked before the loader is built.
        RingtoneLoaderFactory.checkArgument(context, 1);
        Lazy helper = (Lazy) factory.helperProvider.get();
        RingtoneLoaderFactory.checkArgument(helper, 2);
        RingtoneLoaderFactory.checkArgument(selected, 4);
        return new RingtoneLoader(context, helper, id, selected);
    }

    public RingtoneLoaderTask(RingtoneLoaderFactory provider, int loaderId, Optional selectedUri, boolean showSilent, ItemsCallback resultCallback) {
        this.provider = provider;
        this.loaderId = loaderId;
        this.selectedUri = selectedUri;
        this.showSilent = showSilent;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        RingtoneLoadResult ringtoneLoadResult = (RingtoneLoadResult) obj;
        // A null result is ignored and the callback is not invoked.
        if (ringtoneLoadResult != null) {
            // Copies the items so that inserting rows leaves the result's own list unchanged.
            List list = new ArrayList<>(ringtoneLoadResult.items);
            // With silent shown, the rows start with a divider and the selection is reported
            // separately. Otherwise the selection is row 0 and the divider row 1, so items [A, B]
            // become [selected, divider, A, B].
            // showSilent is the landscape flag that GalleryActivity passes.
            if (showSilent) {
                list.add(0, new DividerItem());
                resultCallback.onItems(list, Optional.of(ringtoneLoadResult.selectedItem));
                return;
            }
            list.add(0, ringtoneLoadResult.selectedItem);
            list.add(1, new DividerItem());
            resultCallback.onItems(list, Optional.absent());
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
