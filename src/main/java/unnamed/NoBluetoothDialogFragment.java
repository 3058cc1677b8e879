/*
 * Builds a dialog with the no-Bluetooth title and message, an OK button, and a third button
 * labeled with the wireless-settings text. The third button's listener opens the system wireless
 * settings screen.
 */
package unnamed;

import android.app.Dialog;

public final class NoBluetoothDialogFragment extends InjectedDialogFragment {
    @Override
    public final Dialog createDialog() {
        DialogBuilder builder = new DialogBuilder(getContext());
        builder.setPositiveButton(android.R.string.ok, null);
        WirelessSettingsListener listener = new WirelessSettingsListener(this);
        AlertParams params = builder.params;
        // The label is resolved from the params' own context, and the button is set through params
        // directly.
        params.alternateButtonText = params.context.getText(R.string.wireless_settings);
        params.alternateButtonListener = listener;
        builder.setTitle(R.string.no_bluetooth_title);
        builder.setMessage(R.string.no_bluetooth_message);
        return builder.create();
    }
}
