/*
 * Holds the analytics provider, numeric item id and event name that AnalyticsSubscriber reads to
 * log one event.
 */
package unnamed;

public final class ItemInfo {
    public final AnalyticsHolder analyticsProvider;
    public final int itemId;
    public final String eventName;

    public ItemInfo(AnalyticsHolder analyticsProvider, int itemId, String eventName) {
        this.analyticsProvider = analyticsProvider;
        this.itemId = itemId;
        this.eventName = eventName;
    }
}
