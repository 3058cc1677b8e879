/*
 * One shared mutable record in a static instance; its public fields are written by whoever records
 * a time and read by StartupTimeRecorder.
 */
package unnamed;

/** The application's startup timestamps (elapsed realtime), recorded once per process. */
public final class StartupTimes {
  public static final StartupTimes INSTANCE = new StartupTimes();

  public long classLoadedAt;
  public long createdAt;
  public long firstActivityCreatedAt;
  /**
   * The reference is final, but the booleans inside are mutable.
   */
  public final Flags flags = new Flags();

  /** Which of the timestamps were taken. */
  public static final class Flags {
    public boolean classLoaded;
    public boolean created;
  }
}
