package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Fires when the list changes and pairs it with the current selection, so either source change
 * re-renders the combined item.
 */
public final class PickerListObserver implements ValueObserver {
  public final PickerStateManager presenter;
  public final Context context;
  public final Resource selectionSource;
  public final Resource listSource;

  public PickerListObserver(
      PickerStateManager presenter,
      Context context,
      Resource selectionSource,
      Resource listSource) {
    this.presenter = presenter;
    this.context = context;
    this.selectionSource = selectionSource;
    this.listSource = listSource;
  }

  @Override
  public void onChanged(Object vibrationItems) {
    PickerState state = (PickerState) selectionSource.getValue();
    presenter.publishState(context, state, (List) listSource.getValue());
  }
}
