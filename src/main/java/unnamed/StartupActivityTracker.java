/*
 * Stores the elapsed-realtime time of the first activity creation in StartupTimes and unregisters
 * itself, so later activities never overwrite it. The remaining lifecycle callbacks are left
 * empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/** Notes when the first activity is created, then stops listening. */
public final class StartupActivityTracker implements Application.ActivityLifecycleCallbacks {
  private final StartupTimes startupTimes;
  private final Application application;

  public StartupActivityTracker(StartupTimes startupTimes, Application application) {
    this.startupTimes = startupTimes;
    this.application = application;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // elapsedRealtime counts from boot including deep sleep, matching the clock the StartupTimes
    // javadoc names.
    startupTimes.firstActivityCreatedAt = SystemClock.elapsedRealtime();
    // Unregistering from inside the callback limits this to one call per registration.
    application.unregisterActivityLifecycleCallbacks(this);
  }

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}
}
