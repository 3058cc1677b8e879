/*
 * Handles a back press in SoundPickerFragment2: when its track view model reports changes, the
 * discard dialog is shown; otherwise the callback calls its own e(false) and then the fragment's
 * x().o().b().
 */
package unnamed;

final class BackPressCallback2 extends li {
  final SoundPickerFragment2 fragment;

  public BackPressCallback2(SoundPickerFragment2 fragment) {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void b() {
    SoundPickerFragment2 fragment = this.fragment;
    fragment.trackViewModel.hasChanges();
    boolean changed = fragment.trackViewModel.hasChanges();
    if (changed) {
      DiscardDialogFragment.showDiscardDialog(fragment.y());
    } else {
      this.e(false);
      fragment.x().o().b();
    }
  }
}
