package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/// A dialog fragment that asks whether to discard changes.
///
/// The parent fragment must be a {@link DialogInterface.OnClickListener}; it
/// receives the positive button click.
public final class DiscardDialogFragment extends BaseHiltFragment {
  private DialogInterface.OnClickListener listener;

  /// Shows the discard dialog unless the fragment manager has already saved its state.
  public static void showDiscardDialog(FragmentManager holder) {
    if (!holder.isStateSaved()) {
      var fragment = new DiscardDialogFragment();
      fragment.show(holder, "Discard");
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    Fragment parent = getParentFragment();
    // Fails during attach when the parent does not implement the listener, so onCreateDialog can rely on
    // listener being set.
    if (!(parent instanceof DialogInterface.OnClickListener)) {
      throw new IllegalStateException("Parent fragment must implement DialogInterface.OnClickListener");
    }
    listener = (DialogInterface.OnClickListener) parent;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    var builder = new AlertDialog.Builder(requireContext());
    builder.setMessage(2131951851);
    // The positive button goes straight to the parent fragment; the negative button uses its own
    // CancelClickListener.
    builder.setPositiveButton(2131951850, listener);
    builder.setNegativeButton(2131952004, new CancelClickListener());
    return builder.create();
  }
}
