package unnamed;

import java.util.List;

/// Observer that forwards picker state changes to a picker item loader.
///
/// On each new state it rebuilds the loader's item together with the
/// current list value.
public final class SoundChangeObserver implements za {
  public final PickerItemLoader loader;
  public final yw listProvider;

  /// Constructs the observer with required dependencies.
  public SoundChangeObserver(PickerItemLoader loader, yw listProvider) {
    this.loader = loader;
    this.listProvider = listProvider;
  }

  /// Handles updates from the observed state.
  @Override
  public final void a(Object object) {
    yw listProvider = this.listProvider;
    // Anything other than a PickerState delivered here throws ClassCastException.
    var pickerState = (PickerState) object;
    // Read at the moment of each change. A null list makes update() fall back to the default
    // vibration.
    var list = (List) listProvider.a();
    PickerItemLoader loader = this.loader;
    loader.update(loader.application, pickerState, list);
  }
}
