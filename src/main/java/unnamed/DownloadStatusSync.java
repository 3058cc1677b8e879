/*
 * Background pass, posted by DownloadTracker.getDownloads, that checks a snapshot of records
 * against the actual download and file state. Records in status 2 are compared with the
 * DownloadManager, and a follow-up task is posted for finished or failed downloads. Records in
 * status 4 are checked for their media URI if permanent, or their file otherwise, and a missing
 * one is marked failed. Follow-ups are posted to the tracker's handler and run after this pass.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

final class DownloadStatusSync implements Runnable {
  private final DownloadTracker tracker;
  private final Map downloads;

  public DownloadStatusSync(DownloadTracker tracker, Map downloads) {
    this.tracker = tracker;
    this.downloads = downloads;
  }

  /** Compares the status in the {@code DownloadManager} and updates the corresponding records. */
  @Override
  public final void run() {
    synchronized (tracker.lock) {
      for (DownloadRecord record : (Collection<DownloadRecord>) downloads.values()) {
        int downloadStatus = record.downloadStatus;
        if (downloadStatus == 2) {
          // queryStatus gives 0 for pending, paused or running, which posts nothing; 1 for
          // success; 2 for failure or no row.
          int status = tracker.queryStatus(record.downloadId);
          if (status == 2) {
            tracker.handler.post(new DownloadRemover(tracker, record));
          } else if (status == 1) {
            tracker.handler.post(new DownloadFinisher(tracker, record));
          }
        } else if (downloadStatus == 4) {
          Exception exception;
          if (record.permanent) {
            Uri mediaUri = record.mediaUri;
            if (mediaUri != null) {
              try {
                FileDescriptors.openDescriptor(tracker.context, mediaUri).close();
                // The URI still opens, so the record is kept and the next record is checked.
                continue;
              } catch (FileNotFoundException e) {
                exception = e;
                Log.e("SoundPicker", "Removing deleted uri " + record.mediaUri, exception);
                // Only a missing URI clears the record. IO and null-pointer errors below are
                // logged and the record is left as is.
                tracker.handler.post(new MissingUriHandler(tracker, record));
              } catch (IOException ioe) {
                exception = ioe;
                Log.e("SoundPicker", "An error occurred closing the fd", exception);
              } catch (NullPointerException e) {
                exception = e;
                Log.e("SoundPicker", "An error occurred closing the fd", exception);
              }
            }
          } else {
            File filePath = record.filePath;
            // A non-permanent completed record whose path is null or whose file is gone is marked
            // failed.
            if (filePath == null || !filePath.exists()) {
              Log.e("SoundPicker", "Removing deleted file " + filePath);
              tracker.handler.post(new MissingFileHandler(tracker, record));
            }
          }
        }
      }
    }
  }
}
