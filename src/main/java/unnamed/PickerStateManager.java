package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.base.Optional;

import dagger.Lazy;

import java.util.List;
import java.util.Objects;

public final class PickerStateManager extends ViewModel {

  public final Lazy repositoryProvider;
  /**
   * Starts false; selectionCallback (kind 0) posts each later boolean here.
   */
  public final MutableLiveData selectionState = new MutableLiveData(false);
  private final MediatorLiveData mediator = new MediatorLiveData();
  public final PlaybackListener selectionCallback = new BooleanCallbackAdapter(selectionState, 0);

  /** Repository used to load sound + vibration metadata. */
  public PickerStateManager(Lazy repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /** Resolves a theme color attribute into an actual color value. */
  private static int resolveColor(Context context, int attr) {
    // The array is recycled in finally even if getColor throws. An unresolved attribute yields 0.
    TypedArray ta = context.obtainStyledAttributes(new int[] {attr});
    try {
      return ta.getColor(0, 0);
    } finally {
      ta.recycle();
    }
  }

  /**
   * Merges the selection state (sound/vibration) with the loaded vibration list. Whenever either
   * source changes, the combined state is re-published to the UI through [mediator].
   */
  public LiveData merge(
      Context context,
      LiveData selectionSource,
      LiveData listSource) {
    // Removing first lets merge be called again with the same sources without registering them
    // twice.
    mediator.removeSource(selectionSource);
    mediator.removeSource(listSource);

    mediator.addSource(
        selectionSource,
        new PickerBinder(this, context, listSource, 0));
    mediator.addSource(
        listSource,
        new PickerListObserver(this, context, selectionSource, listSource));
    return mediator;
  }

  /** Core rendering logic. Converts the [PickerState] + vibration list into a [PickerItem]. */
  public void publishState(Context context, PickerState state, List vibrationItems) {
    RingtoneItem track = state.track;
    Uri currentlySetSound = state.currentlySetSound;
    Uri currentlySetVibration = state.currentlySetVibration;

    // Colors are resolved against the given context's theme on every publish.
    int primaryTextColor = resolveColor(context, 2130968883);
    int secondaryTextColor = resolveColor(context, 2130968887);
    int accentTextColor = resolveColor(context, 2130968935);

    boolean soundChanged = false;
    if (track != null) {
      // True when a track is chosen whose URI differs from the one currently set, meaning a
      // pending change.
      soundChanged = !Objects.equals(track.ringtoneUri, currentlySetSound);
    }

    // Vibration changed?
    boolean vibrationChanged = false;
    VibrationItem selectedVibration = state.vibrationItem;
    // EMPTY means no vibration chosen, which never counts as a change.
    if (!selectedVibration.equals(VibrationItem.EMPTY)) {
      vibrationChanged =
        !Objects.equals(selectedVibration.vibrationUri, currentlySetVibration);
    }

    // Fall back to the currently set sound if no ringtone has been selected yet.
    Uri soundUri = null;
    if (track != null) {
      soundUri = track.ringtoneUri;
    }
    // soundUri is null when there is no track or the track has no URI; the current sound fills in.
    if (soundUri == null) {
      soundUri = currentlySetSound;
    }

    // With nothing chosen, the list entry matching the currently set vibration is shown. It stays
    // EMPTY if the list is null or has no match. This runs after vibrationChanged is computed,
    // so the fallback never reads as a change.
    if (selectedVibration.equals(VibrationItem.EMPTY)) {
      if (vibrationItems != null) {
        selectedVibration = (VibrationItem)
          vibrationItems.stream()
            .filter(new UriPredicate(currentlySetVibration, 4))
            .findFirst()
            .orElse(VibrationItem.EMPTY);
      }
    }

    // The base item comes from soundUri and the manager type. Accent colors then mark a changed
    // sound or vibration, and the status text resource depends on whether either changed.
    SoundAndVibrationDataSourceManager repository =
      (SoundAndVibrationDataSourceManager) repositoryProvider.get();

    // Always compute styling for the sound item itself.
    PickerItem baseItem =
      repository.findSelection(Optional.fromNullable(soundUri), state.ringtoneManagerType);

    // Build the final UI model.
    PickerItem pickerItem =
      new PickerItem(
            baseItem.collectionId,
            baseItem.labelRes,
            baseItem.label,
            baseItem.description,
            baseItem.descriptionRes,
            baseItem.groupId,
            baseItem.tag,
            baseItem.iconRes,
            baseItem.iconUri,
            baseItem.soundUri,
            (soundChanged) ? accentTextColor : primaryTextColor,
            selectedVibration.vibrationTitle,
            (vibrationChanged) ? accentTextColor : primaryTextColor,
            (vibrationChanged) ? accentTextColor : secondaryTextColor,
            (!soundChanged && !vibrationChanged) ? 2131951831 : 2131952360,
            (soundChanged || vibrationChanged) ? accentTextColor : secondaryTextColor);

    // Publish the combined item to observers of the mediator.
    mediator.setValue(pickerItem);
  }
}
