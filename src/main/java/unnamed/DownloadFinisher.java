/*
 * Runnable posted by DownloadStatusSync when the DownloadManager reports success. It records the
 * download as completed in the tracker.
 */
package unnamed;

final class DownloadFinisher implements Runnable {
  private final DownloadTracker tracker;
  private final DownloadRecord download;

  public DownloadFinisher(DownloadTracker tracker, DownloadRecord download) {
    this.tracker = tracker;
    this.download = download;
  }

  @Override
  public final void run() {
    tracker.markCompleted(this.download.downloadId);
  }
}
