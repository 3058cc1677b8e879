/*
 * Handles the system DownloadManager's completion broadcast for one owner. register swaps the
 * single registered receiver under a class lock; onReceive asks the owner for the download's
 * status and tells it to record a success or drop a failure.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Records a finished system download in the downloads table of its owner, a DownloadTracker or a
 * DownloadManagerHelper: a successful download becomes status 4 with its file, a failed one is
 * removed (status 3). Helpers register through register, which keeps one receiver at a time.
 */
final class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * The receiver and context from the last register call, kept so the next call can unregister
     * that receiver.
     */
    private static DownloadCompleteReceiver registered;
    private static Context registeredContext;
    final Object owner;

    public DownloadCompleteReceiver(Object owner) {
        this.owner = owner;
    }

    static synchronized void register(Context context, DownloadCompleteReceiver receiver, IntentFilter filter) {
        if (registered != null) {
            try {
                // Unregisters from the context it was registered on, which may differ from the new
                // one.
                registeredContext.unregisterReceiver(registered);
            } catch (IllegalArgumentException e) {
                // The context it was registered on is gone, and the receiver with it.
            }
        }
        // Exported so the broadcast sent from the system download service's process can reach it.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        registered = receiver;
        registeredContext = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // -1 is the default for an intent without the extra; such an intent is ignored.
        if (downloadId == -1L) {
            return;
        }
        // Status 1 is a successful download and 2 a failed or missing one; 0 is still running.
        if (owner instanceof DownloadTracker) {
            DownloadTracker tracker = (DownloadTracker) owner;
            int status = tracker.queryStatus(downloadId);
            if (status == 1) {
                tracker.markCompleted(downloadId);
            } else if (status == 2) {
                tracker.remove(downloadId);
            }
        } else {
            // Any owner that is not a DownloadTracker is cast to DownloadManagerHelper, so another
            // type throws ClassCastException.
            DownloadManagerHelper helper = (DownloadManagerHelper) owner;
            int status = helper.getStatus(downloadId);
            if (status == 1) {
                helper.refreshDownload(downloadId);
            } else if (status == 2) {
                helper.cancelDownload(downloadId);
            }
        }
    }
}
