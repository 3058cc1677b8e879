/*
 * Runnable posted by DownloadStatusSync when a permanent download's media URI no longer opens; it
 * marks the track failed.
 */
package unnamed;

final class MissingUriHandler implements Runnable {
  private final DownloadTracker tracker;
  private final DownloadRecord download;

  public MissingUriHandler(DownloadTracker tracker, DownloadRecord download) {
    this.tracker = tracker;
    this.download = download;
  }

  @Override
  public final void run() {
    tracker.markFailed(this.download.trackId);
  }
}
