package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics library's measurement client that FirebaseAnalytics wraps (its field
 * measurementClient). The real client stores events and uploads them to the analytics service;
 * this one keeps every event it accepts in the process, with its name and parameters, logs a line
 * for each, and uploads nothing.
 */
public final class MeasurementClient {
  private static final String TAG = "MeasurementClient";
  private static MeasurementClient instance;

  private final List<Event> events = new CopyOnWriteArrayList<>();
  private volatile boolean measurementEnabled = true;

  /** One accepted event. An origin of null stands for the app itself. */
  public static final class Event {
    public final String origin;
    public final String name;
    public final Bundle params;

    Event(String origin, String name, Bundle params) {
      this.origin = origin;
      this.name = name;
      this.params = params;
    }

    @Override
    public String toString() {
      return name + " " + params;
    }
  }

  private MeasurementClient() {}

  /** The process's one client; the options bundle is not used here. */
  public static synchronized MeasurementClient getInstance(Context context, Bundle options) {
    if (instance == null) {
      instance = new MeasurementClient();
    }
    return instance;
  }

  /** While disabled, logged events are dropped. */
  public void setMeasurementEnabled(boolean enabled) {
    measurementEnabled = enabled;
  }

  public void logEvent(String origin, String name, Bundle params, boolean fromTrigger) {
    if (!measurementEnabled) {
      return;
    }
    Event event = new Event(origin, name, new Bundle(params));
    events.add(event);
    Log.i(TAG, "Logged event: " + event);
  }

  /** The events accepted so far in this process, oldest first. */
  public List<Event> getEvents() {
    return Collections.unmodifiableList(new ArrayList<>(events));
  }
}
