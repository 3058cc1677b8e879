package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button that opens the system wireless settings.
 */
public final class WirelessSettingsListener implements DialogInterface.OnClickListener {
    public final NoBluetoothDialogFragment owner;

    public WirelessSettingsListener(NoBluetoothDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
        FragmentHost host = owner.host;
        // Clicking after the fragment has detached throws IllegalStateException instead of
        // launching.
        if (host == null) {
            throw new IllegalStateException(Messages.format(owner, "Fragment ", " not attached to Activity"));
        }
        host.startActivityCompat(settingsIntent, -1);
    }
}
