package unnamed;

/// Process-wide singleton holding shared state.
public final class SettingsHolder {
  /**
   * Created once at class initialization; getInstance always returns this same object.
   */
  private static final SettingsHolder INSTANCE = new SettingsHolder();
  public String title;
  // True when the caller forces the vibration page off (extra_force_disable_vibration_page).
  public boolean enabled;

  /// Returns the shared instance.
  public static synchronized SettingsHolder getInstance() {
    return INSTANCE;
  }
}
