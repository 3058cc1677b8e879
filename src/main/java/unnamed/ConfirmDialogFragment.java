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
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(android.R.string.ok, null);
        WirelessSettingsListener listener = new WirelessSettingsListener(this);
        builder.setNeutralButton(2131952165, listener);
        builder.setTitle(2131952164);
        builder.setMessage(2131952163);
        return builder.create();
    }
}
