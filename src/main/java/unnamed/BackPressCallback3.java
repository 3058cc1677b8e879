/*
 * Intercepts back presses in VibrationFragment. While the picker holds a non-empty vibration item
 * whose URI differs from the vibration currently set, the discard dialog is shown and the fragment
 * stays.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import java.util.Objects;

final class BackPressCallback3 extends OnBackPressedCallback {
  final VibrationFragment fragment;

  public BackPressCallback3(VibrationFragment fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    VibrationFragment fragment = this.fragment;
    PickerState pickerState = (PickerState) fragment.selectionViewModel.state.getValue();
    if (pickerState != null) {
      VibrationItem vibrationItem = pickerState.vibrationItem;
      boolean unsavedChange = !vibrationItem.equals(VibrationItem.EMPTY)
          && !Objects.equals(
              vibrationItem.vibrationUri,
              pickerState.currentlySetVibration);
      if (unsavedChange) {
        DiscardDialogFragment.showDiscardDialog(fragment.getChildFragmentManager());
        return;
      }
    }
    // The callback disables itself before the back press is dispatched again; still enabled, it
    // would receive that back press itself.
    setEnabled(false);
    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }
}
