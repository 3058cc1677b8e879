/*
 * Mutable builder for TrackInfo whose fields are set directly. build passes them to the TrackInfo
 * constructor, then copies subtitle, which the constructor does not take. TrackInfo.toBuilder
 * fills a builder from an existing track.
 */
package unnamed;

import android.net.Uri;

public final class TrackBuilder {
  public int id;
  public String titleText;
  public int titleRes;
  public String summary;
  public Uri uri;
  public String key;
  public int playState;
  public boolean enabled;
  public boolean isDefault;
  public boolean playing;
  public Maybe subtitle = Absent.INSTANCE;

  public TrackBuilder() {
  }

  public final TrackInfo build() {
    TrackInfo info = new TrackInfo(
        this.id,
        this.titleText,
        this.titleRes,
        this.summary,
        this.uri,
        this.key,
        this.playState,
        this.enabled,
        this.isDefault,
        this.playing);
    info.subtitle = this.subtitle;
    return info;
  }
}
