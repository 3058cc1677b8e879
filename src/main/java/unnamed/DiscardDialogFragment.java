package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/// A dialog fragment that asks whether to discard changes.
///
/// The parent fragment must be a {@link DialogInterface.OnClickListener}; it
/// receives the positive button click.
public final class DiscardDialogFragment extends BaseHiltFragment {
  private DialogInterface.OnClickListener listener;

  /// Shows the discard dialog unless the fragment manager has already saved its state.
  public static void showDiscardDialog(av holder) {
    if (!holder.u) {
      var fragment = new DiscardDialogFragment();
      fragment.l(holder, "Discard");
    }
  }

  @Override
  public final void c(Context context) {
    super.c(context);
    ab parent = D;
    // Fails during attach when the parent does not implement the listener, so m() can rely on
    // listener being set.
    if (!(parent instanceof DialogInterface.OnClickListener)) {
      throw new IllegalStateException("Parent fragment must implement DialogInterface.OnClickListener");
    }
    listener = (DialogInterface.OnClickListener) parent;
  }

  @Override
  public final Dialog m() {
    var builder = new cel(s());
    builder.g(2131951851);
    // The positive button goes straight to the parent fragment; the negative button uses its own
    // CancelClickListener.
    builder.f(2131951850, listener);
    builder.e(2131952004, new CancelClickListener());
    return builder.b();
  }
}
