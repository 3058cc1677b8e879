package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VibrationListViewModel extends yk {
    private final ExecutorService executor;
    public final xt resourceHolder;
    public final Context context;
    public final VibrationListProvider provider;
    public final VibrationItem defaultItem;

    public VibrationListViewModel(
        Context context, VibrationListProvider provider
    ) {
        // One thread, so loads run one at a time in submit order.
        this.executor = Executors.newSingleThreadExecutor();
        this.resourceHolder = new xt();
        this.context = context;
        this.provider = provider;
        // Default entry with id 0. TaskRunner case 3 places it first in the list when its
        // conditions hold.
        this.defaultItem = VibrationItem.create(
            0, context.getString(2131952326), Uri.parse("synchronized")
        );
    }

    public final xr observeItems(xr resource) {
        xt holder = this.resourceHolder;
        // A load starts only while holder.e is xr.a_2. Otherwise the holder is returned unchanged.
        if (holder.e == xr.a_2) {
            holder.l(resource);
            holder.k(resource, new ChangeObserver(this, 7));
            // The query runs on the executor thread, and its result is handed to resourceHolder.
            executor.submit(new TaskRunner(this, resource, 3));
        }
        return holder;
    }
}
