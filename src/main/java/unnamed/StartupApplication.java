/*
 * Application that records startup times in the shared StartupTimes singleton, first when the
 * class loads and then in onCreate. It then initializes and starts the injected monitor.
 */
package unnamed;

import android.app.Application;
import android.os.SystemClock;
import com.google.common.base.Optional;

public class StartupApplication extends Application {
    Optional monitoring;

    static {
        StartupTimes startupTimes = StartupTimes.INSTANCE;
        // Zero means not yet recorded, so only the first class load sets the time.
        if (startupTimes.classLoadedAt == 0L) {
            startupTimes.classLoadedAt = SystemClock.elapsedRealtime();
            startupTimes.flags.classLoaded = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupTimes startupTimes = StartupTimes.INSTANCE;
        // The created time is recorded only on the main thread, only after a class-load time
        // exists, and only once. Only then are the recorder posted and the activity callbacks
        // registered.
        if (Threads.isMainThread() && startupTimes.classLoadedAt > 0L && startupTimes.createdAt == 0L) {
            startupTimes.createdAt = SystemClock.elapsedRealtime();
            startupTimes.flags.created = true;
            Threads.post(new StartupTimeRecorder(startupTimes));
            registerActivityLifecycleCallbacks(new StartupActivityTracker(startupTimes, this));
        }
        // Assumes monitoring holds a present value; an absent one makes get() throw.
        MonitoringHolder holder = (MonitoringHolder) this.monitoring.get();
        holder.monitor.initialize();
        holder.monitor.start();
    }
}
