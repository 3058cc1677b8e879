/*
 * Creates row holders by inflating the track layout into the parent without attaching it. It
 * passes the inflated view, with the stored ringtone, settings view model, vibrator and vibration
 * mode, to a new TrackViewHolder. viewType is ignored, so this factory returns a track holder for
 * every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import j$.util.Optional;

public final class ItemViewHolderFactory implements ViewHolderFactory2 {
  private final LayoutInflater inflater;
  private final Maybe ringtone;
  private final SettingsViewModel viewModel;
  private final Optional vibrator;
  private final int vibrationMode;

  public ItemViewHolderFactory(LayoutInflater inflater, Maybe ringtone, SettingsViewModel viewModel, Optional vibrator, int vibrationMode) {
    this.inflater = inflater;
    this.ringtone = ringtone;
    this.viewModel = viewModel;
    this.vibrator = vibrator;
    this.vibrationMode = vibrationMode;
  }

  @Override
  public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
    var layoutId = R.layout.item_track;
    return new TrackViewHolder(inflater.inflate(layoutId, parent, false), ringtone, viewModel, vibrator, vibrationMode);
  }
}
