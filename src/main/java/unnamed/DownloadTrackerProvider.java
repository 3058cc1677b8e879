/*
 * Builds a DownloadTracker from the device-protected context and the DownloadManager. It then
 * registers a DownloadCompleteReceiver on that context for DOWNLOAD_COMPLETE broadcasts. Every get
 * call makes a new tracker with its own thread and registers another receiver.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import javax.inject.Provider;

public final class DownloadTrackerProvider implements Provider {

  @Override
  public final DownloadTracker get() {
    // Both casts require these concrete provider classes.
    Context context = ((DeviceProtectedContextProvider) contextProvider).get();
    DownloadManager downloadManager = ((DownloadManagerProvider) downloadManagerProvider).get();
    DownloadTracker downloadTracker = new DownloadTracker(context, downloadManager);
    BroadcastReceiver broadcastReceiver = new DownloadCompleteReceiver(downloadTracker);
    IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
    // The download manager sends the broadcast from outside this app.
    context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    return downloadTracker;
  }

  public DownloadTrackerProvider(Provider contextProvider,
                                 Provider downloadManagerProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  private final Provider contextProvider;
  private final Provider downloadManagerProvider;
}
