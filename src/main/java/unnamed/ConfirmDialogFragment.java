package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDialogFragment extends HiltConfirmDialogFragment {
    /**
     * OK has no listener, so it only dismisses. The neutral button opens the wireless settings.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setPositiveButton(android.R.string.ok, null);
        WirelessSettingsListener listener = new WirelessSettingsListener(this);
        dialog.setNeutralButton(2131952165, listener);
        dialog.setTitle(2131952164);
        dialog.setMessage(2131952163);
        return dialog.create();
    }
}
