package unnamed;

/**
 * Carries the logging task to the completion listener.
 */
public final class AnalyticsTaskHolder {
  public final LogEventTask task;

  public AnalyticsTaskHolder(LogEventTask task) {
    this.task = task;
  }
}
