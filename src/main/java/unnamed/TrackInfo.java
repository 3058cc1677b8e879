/*
 * List row for one selectable sound track that holds its id, title source, Uri, key, play state
 * and flags. getTitle resolves the display title. toBuilder copies every field into a
 * TrackBuilder, so a changed copy can be built. The view type is the track id.
 */
package unnamed;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import j$.util.Objects;

public final class TrackInfo extends ListItem {
  @Override
  public final int getViewType() {
    return id;
  }

  @Override
  public final int getLayoutId() {
    var layoutId = 2131558566;
    return layoutId;
  }

  public final int id;
  private final int titleRes;
  private final String titleText;
  private final String summary;
  public Uri uri;
  public final String key;
  public int playState;
  public boolean enabled;
  public boolean isDefault;
  public final boolean playing;
  public Maybe subtitle = Absent.INSTANCE;
public TrackInfo(int id, String titleText, int titleRes, String summary, Uri uri, String key, int playState, boolean enabled, boolean isDefault, boolean playing) {
    this.id = id;
    this.titleRes = titleRes;
    this.titleText = titleText;
    this.summary = summary;
    this.uri = uri;
    this.key = key;
    this.playState = playState;
    this.enabled = enabled;
    this.isDefault = isDefault;
    this.playing = playing;
  }

  public final TrackBuilder toBuilder() {
    TrackBuilder tb = new TrackBuilder();
    tb.id = this.id;
    tb.summary = this.summary;
    tb.titleRes = this.titleRes;
    tb.titleText = this.titleText;
    tb.key = this.key;
    tb.uri = this.uri;
    tb.playState = this.playState;
    tb.enabled = this.enabled;
    tb.isDefault = this.isDefault;
    tb.playing = this.playing;
    tb.subtitle = this.subtitle;
    return tb;
  }

  /**
   * An explicit titleText wins. Otherwise the string resource is used, except that the ringtone
   * title resource paired with a Uri asks RingtoneManager for the sound's own title.
   */
  public final String getTitle(Context context) {
    String text = this.titleText;
    if (text != null) {
      return text;
    }
    int resId = this.titleRes;
    if (resId == R.string.ringtone_title) {
      Uri uri = this.uri;
      if (uri != null) {
        // A Uri with the settings authority returns the plain ringtone title; any other Uri
        // formats that title into the ringtone_title string.
        if (Objects.equals(uri.getAuthority(), "settings")) {
          Uri uri2 = this.uri;
          return RingtoneManager.getRingtone(context, uri2).getTitle(context);
        }
        Uri uri3 = this.uri;
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri3);
        String title = ringtone.getTitle(context);
        return context.getString(R.string.ringtone_title, title);
      }
    }
    return (String) context.getString(resId);
  }
}
