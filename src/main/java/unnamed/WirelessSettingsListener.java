/*
 * Dialog button listener that ignores the dialog and the button pressed and opens the system
 * wireless settings screen from its owner fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class WirelessSettingsListener implements DialogInterface.OnClickListener {
    public final Fragment owner;

    public WirelessSettingsListener(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
        // Fragment.startActivity throws IllegalStateException when the owner is not attached to a
        // host.
        owner.startActivity(settingsIntent);
    }
}
