package unnamed;

/// Process-wide singleton holding shared state.
public final class SettingsHolder {
  /**
   * Created once at class initialization; getInstance always returns this same object.
   */
  private static final SettingsHolder INSTANCE = new SettingsHolder();
  public String title;
  public boolean vibrationPageDisabled;

  /// Returns the shared instance.
  public static synchronized SettingsHolder getInstance() {
    return INSTANCE;
  }
}
