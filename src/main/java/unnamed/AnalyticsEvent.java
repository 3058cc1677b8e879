package unnamed;

/**
 * Event name and value, plus the Analytics instance that logged them.
 */
public final class AnalyticsEvent {
  public final Analytics analytics;
  public final int value;
  public final String eventName;

  public AnalyticsEvent(Analytics analytics, int value, String eventName) {
    this.analytics = analytics;
    this.value = value;
    this.eventName = eventName;
  }
}
