/*
 * Reloads the picker when the interruption filter changes by calling restoreOrLoad on the
 * fragment's picker view model.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import j$.util.Objects;

final class InterruptionFilterReceiver extends BroadcastReceiver {
  final SoundPickerFragment2 fragment;

  public InterruptionFilterReceiver(SoundPickerFragment2 fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Objects.equals accepts a null action, which simply fails the match.
    if (Objects.equals(intent.getAction(), "android.app.action.INTERRUPTION_FILTER_CHANGED")) {
      SoundPickerViewModel viewModel = fragment.pickerViewModel;
      // If the view model does not exist yet, the broadcast is dropped, not deferred.
      if (viewModel != null) {
        viewModel.restoreOrLoad();
      }
    }
  }
}
