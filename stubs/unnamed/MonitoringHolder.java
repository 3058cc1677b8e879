package unnamed;

/**
 * Stand-in for the performance-monitoring library's handle that StartupApplication starts. The
 * library cannot run here: initialize() and start() only record that they were called.
 */
public final class MonitoringHolder {
  public final Monitor monitor = new Monitor();

  /** The monitor the application initializes and starts. */
  public static final class Monitor {
    public boolean initialized;
    public boolean started;

    public void initialize() {
      initialized = true;
    }

    public void start() {
      started = true;
    }
  }
}
