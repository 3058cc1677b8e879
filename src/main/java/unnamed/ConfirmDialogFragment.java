package unnamed;

import android.app.Dialog;

public final class ConfirmDialogFragment extends HiltConfirmDialogFragment {
    /**
     * OK has no listener, so it only dismisses. The neutral button is set on the params directly
     * and handled by DialogClickListener action 1.
     */
    @Override
    public final Dialog onCreateDialog() {
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setPositiveButton(android.R.string.ok, null);
        DialogClickListener listener = new DialogClickListener(this, 1);
        AlertParams alert = dialog.params;
        alert.neutralButtonText = alert.context.getText(2131952165);
        alert.neutralButtonListener = listener;
        dialog.setTitle(2131952164);
        dialog.setMessage(2131952163);
        return dialog.create();
    }
}
