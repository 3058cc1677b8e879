/*
 * Dialog that offers a way to settings: OK only dismisses, and the neutral button opens wireless
 * settings through WirelessSettingsClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.apps.soundpicker.R;

public final class WirelessSettingsDialogFragment extends InjectedPickerFragment {

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Built on the wrapped context stored at first attach, so the dialog must be created after
    // attach.
    return new AlertDialog.Builder(contextWrapper)
        .setPositiveButton(android.R.string.ok, null)
        .setNeutralButton(
            R.string.action_settings, new WirelessSettingsClickListener(this))
        .setTitle(R.string.go_to_settings_dialog_title)
        .setMessage(R.string.go_to_settings_dialog_message)
        .create();
  }
}
