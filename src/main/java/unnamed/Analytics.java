package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
  private static Analytics instance;

  private final Context context;
  public final FirebaseAnalytics firebaseAnalytics;

  private Analytics(Context context) {
    this.context = context;

    firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    firebaseAnalytics.measurementClient.setMeasurementEnabled(true);
  }

  /**
   * Always keeps the application context, so passing an activity does not hold that activity;
   * later calls ignore their argument.
   */
  public static Analytics get(Context context) {
    if (instance == null) {
      instance = new Analytics(context.getApplicationContext());
    }

    return instance;
  }

  /**
   * Logging runs in a background task, and this call does not wait for it.
   */
  public final void logEvent(String event, int value) {

    TrackRecord eventObj = new TrackRecord(this, value, event);
    new LogSelectionTask(context.getApplicationContext(), eventObj)
        .execute(new Void[0]);
  }
}
