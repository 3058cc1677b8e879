/*
 * Runnable posted by DownloadStatusSync when a completed download's file is gone; it marks the
 * track failed.
 */
package unnamed;

final class MissingFileHandler implements Runnable {
  private final DownloadTracker tracker;
  private final DownloadRecord download;

  public MissingFileHandler(DownloadTracker tracker, DownloadRecord download) {
    this.tracker = tracker;
    this.download = download;
  }

  @Override
  public final void run() {
    tracker.markFailed(this.download.trackId);
  }
}
