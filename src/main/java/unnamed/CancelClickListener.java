/*
 * A dialog button handler that cancels its dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog, keeping what the user was editing. */
final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
