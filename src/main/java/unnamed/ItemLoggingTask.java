/*
 * Background task that registers an AnalyticsSubscriber on the analytics client's store, so the
 * item's event is logged later, whenever the store delivers a type-1 event.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public final class ItemLoggingTask extends AsyncTask {
  public final ItemInfo item;
  private final AnalyticsClient analyticsClient;

  public ItemLoggingTask(Context context, ItemInfo item) {
    this.item = item;
    // The client is built in the constructor, on the thread creating the task.
    this.analyticsClient = ClientFactory.create(context);
  }

  @Override
  protected final Object doInBackground(Object[] objects) {
    Void[] params = (Void[]) objects;
    DataStore store = this.analyticsClient.getStore();
    AnalyticsSubscriber subscriber = new AnalyticsSubscriber(this);
    store.addListener(subscriber);
    return null;
  }
}
