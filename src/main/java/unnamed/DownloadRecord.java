/*
 * Holds one downloads row in immutable form, as built by DownloadDatabase.fromCursor.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public final class DownloadRecord {
  public final int trackId;
  public final int collectionId;
  public final int downloadStatus;
  public final long downloadId;
  public final Uri mediaUri;
  public final boolean permanent;
  public final File filePath;
  public final boolean valid;

  public DownloadRecord(
      int trackId,
      int collectionId,
      int downloadStatus,
      long downloadId,
      String mediaUri,
      File filePath,
      boolean permanent) {
    this.trackId = trackId;
    this.collectionId = collectionId;
    this.downloadStatus = downloadStatus;
    this.downloadId = downloadId;
    // A null string stays null; any other string is turned into a Uri with Uri.parse.
    this.mediaUri = mediaUri == null ? null : Uri.parse(mediaUri);
    this.filePath = filePath;
    this.permanent = permanent;
    // Every record built by this constructor is marked valid.
    this.valid = true;
  }
}
