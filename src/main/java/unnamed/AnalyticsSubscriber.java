/*
 * Listens for data-store events and, for events whose data has type 1, logs the owning task's item
 * event through Firebase's measurement client, passing the item id as the string parameter
 * "item_id".
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsSubscriber implements EventListener {
  public final ItemLoggingTask task;

  public AnalyticsSubscriber(ItemLoggingTask task) {
    this.task = task;
  }

  @Override
  public final void onEvent(Object eventObj) {
    // The event must be an EventWrapper whose payload is a DataHolder, or these casts throw
    // ClassCastException.
    EventWrapper wrapper = (EventWrapper) eventObj;
    DataHolder holder = (DataHolder) wrapper.payload;
    EventData data = holder.data;

    Checks.notNull(data);
    // Events of any other type are ignored without logging.
    if (data.type == 1) {
      Bundle params = new Bundle();

      ItemInfo info = task.item;
      String idStr = String.valueOf(info.itemId);
      params.putString("item_id", idStr);

      AnalyticsHolder holderInfo = info.analyticsProvider;
      String eventName = info.eventName;

      FirebaseAnalytics analytics = (FirebaseAnalytics) holderInfo.instance;
      AnalyticsCore appMeasurement = analytics.measurementClient;

      appMeasurement.logEvent(null, eventName, params, false);
    }
  }
}
