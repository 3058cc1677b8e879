/*
 * Re-publishes the merged picker state when the list source changes. The emitted value itself is
 * ignored; both sources are read fresh so publishState gets the latest selection and list
 * together.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public final class PickerListObserver implements Observer {
  public final PickerStateManager presenter;
  public final Context context;
  public final LiveData selectionSource;
  public final LiveData listSource;

  public PickerListObserver(
      PickerStateManager presenter,
      Context context,
      LiveData selectionSource,
      LiveData listSource) {
    this.presenter = presenter;
    this.context = context;
    this.selectionSource = selectionSource;
    this.listSource = listSource;
  }

  @Override
  public void onChanged(Object vibrationItems) {
    // Uses the selection source's current value, not one captured earlier.
    PickerState state = (PickerState) selectionSource.getValue();
    presenter.publishState(context, state, (List) listSource.getValue());
  }
}
