package unnamed;

/// Holder of a shared {@link ItemFactory} instance.
public final class VibrationSpecs {
  /**
   * Created once when the class initializes and shared by every user.
   */
  public static final ItemFactory VIBRATION_SPEC = new ItemFactory(12);
}
