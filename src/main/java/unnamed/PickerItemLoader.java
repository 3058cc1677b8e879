/*
 * Builds the single PickerItem shown for a picker state and hands it to liveData. update resolves
 * three theme colors and works out whether the chosen sound and the chosen vibration differ from
 * those currently set. It then picks the vibration entry to display and asks the defaults provider
 * for the base item of the selected sound. Finally it copies that item with new colors, vibration
 * title and detail text. Each call builds a fresh item; nothing is kept between calls.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;

import j$.util.Collection$_EL;
import j$.util.Objects;

import java.util.List;

/// ViewModel that builds the displayed picker item from the picker state.
///
/// Colors the sound and vibration parts depending on whether the selection
/// differs from what is currently set.
public final class PickerItemLoader extends zq {
  public final yy liveData = new yy();
  public final Application application;
  private final dfo defaultsProvider;

  public PickerItemLoader(Application application, dfo pickerRepository) {
    new yz(Boolean.valueOf(false));
    this.application = application;
    this.defaultsProvider = pickerRepository;
  }

  /**
   * Reads one theme attribute; getColor returns 0 when the attribute has no color. The finally
   * block recycles the TypedArray even if getColor throws.
   */
  private static int resolveColor(Context context, int attrRes) {
    int[] attrs = new int[1];
    attrs[0] = attrRes;
    TypedArray typedArray = context.obtainStyledAttributes(attrs);
    try {
      return typedArray.getColor(0, 0);
    } finally {
      typedArray.recycle();
    }
  }

  /// Builds the item for the given state and publishes it.
  public final void update(Context context, PickerState state, List list) {
    RingtoneItem track = state.track;
    int normalColor = resolveColor(context, 2130968884);
    int secondaryColor = resolveColor(context, 2130968888);
    int highlightColor = resolveColor(context, 2130968936);
    // True only when a track is picked and its ringtoneUri differs from the currently set sound;
    // with no track it stays false.
    boolean soundChanged = false;
    if (track != null) {
      Uri trackUri = track.ringtoneUri;
      Uri currentSoundUri = state.currentlySetSound;
      if (!Objects.equals(trackUri, currentSoundUri)) {
        soundChanged = true;
      }
    }
    Uri currentVibration = state.currentlySetVibration;

    VibrationItem selectedVibration = state.vibrationItem;
    VibrationItem defaultVibration = VibrationItem.DEFAULT;


    // VibrationItem.DEFAULT counts as no choice, so it never marks the vibration as changed.
    boolean vibrationChanged = false;
    if (!selectedVibration.equals(defaultVibration)) {
      Uri selectedUri = selectedVibration.vibrationUri;
      if (!Objects.equals(selectedUri, currentVibration)) {
        vibrationChanged = true;
      }
    }
    Uri selectedSoundUri = null;
    if (track != null) {
      selectedSoundUri = track.uri;
    }

    // Falls back to the currently set sound when there is no track or the track has no uri.
    if (selectedSoundUri == null) {
      selectedSoundUri = state.currentlySetSound;
    }

    // Without an explicit selection, show the list entry matching the current vibration.
    if (selectedVibration.equals(defaultVibration)) {
      // A null list gives DEFAULT; otherwise the result is the first list entry accepted by
      // UriPredicate for the current vibration, or DEFAULT when none is.
      if (list == null) {
        selectedVibration = defaultVibration;
      } else {
        var vibrationPredicate = new UriPredicate(currentVibration, 4);
        Object resolved = Collection$_EL.stream(list).filter(vibrationPredicate).findFirst().orElse(defaultVibration);
        selectedVibration = (VibrationItem) resolved;
      }
    }
    SoundAndVibrationDataSourceManager defaultsProvider = (SoundAndVibrationDataSourceManager) this.defaultsProvider.b();
    PickerItem resolvedItem = defaultsProvider.resolveItem(Maybe.ofNullable(selectedSoundUri), state.ringtoneManagerType);
    int id = resolvedItem.id;
    int viewType = resolvedItem.viewType;
    String summary = resolvedItem.summary;
    String label = resolvedItem.label;
    int position = resolvedItem.position;
    int group = resolvedItem.group;
    String key = resolvedItem.key;
    int iconRes = resolvedItem.iconRes;
    Uri iconUri = resolvedItem.iconUri;
    Uri previewUri = resolvedItem.previewUri;
    // For example, a changed sound with an unchanged vibration gives a highlighted subtitle and
    // detail, a normal title, a secondary-colored icon tint and the second detail string.
    int soundSubtitleColor = soundChanged ? highlightColor : normalColor;

    int soundTitleColor = vibrationChanged ? highlightColor : normalColor;

    int iconTintColor = vibrationChanged ? highlightColor : secondaryColor;

    String vibrationLabel = selectedVibration.vibrationTitle;
    Uri vibrationUri = selectedVibration.vibrationUri;

    // The first string resource is used only when neither the sound nor the vibration changed.
    int detailRes = !soundChanged && !vibrationChanged ? 2131951835 : 2131952386;
    int detailColor;
    int defaultColor = secondaryColor;

    if (soundChanged) detailColor = highlightColor;
    else if (vibrationChanged) detailColor = highlightColor;
    else detailColor = defaultColor;
    PickerItem pickerItem = new PickerItem(
        id,
        viewType,
        summary,
        label,
        position,
        group,
        key,
        iconRes,
        iconUri,
        previewUri,
        soundSubtitleColor,
        vibrationLabel,
        soundTitleColor,
        iconTintColor,
        detailRes,
        detailColor
    );
    this.liveData.i(pickerItem);
  }
}
