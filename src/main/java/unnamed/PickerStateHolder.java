package unnamed;

/// View model exposing a single observable value.
public class PickerStateHolder extends zq {
  /**
   * Starts with the autoboxed Integer 0.
   */
  public final yz state = new yz(0);
}
