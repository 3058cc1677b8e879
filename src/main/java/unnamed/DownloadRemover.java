/*
 * Runnable posted by DownloadStatusSync when the DownloadManager reports neither progress nor
 * success. It drops the download from both stores.
 */
package unnamed;

final class DownloadRemover implements Runnable {
  private final DownloadTracker tracker;
  private final DownloadRecord download;

  public DownloadRemover(DownloadTracker tracker, DownloadRecord download) {
    this.tracker = tracker;
    this.download = download;
  }

  @Override
  public final void run() {
    tracker.remove(this.download.downloadId);
  }
}
