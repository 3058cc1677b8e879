/*
 * Writes classLoadedAt and createdAt to the log under tag StartupTimes; firstActivityCreatedAt and
 * the flags are not printed.
 */
package unnamed;

import android.util.Log;

/** Reports the recorded startup times once the main thread is free after Application.onCreate. */
public final class StartupTimeRecorder implements Runnable {
  private final StartupTimes startupTimes;

  public StartupTimeRecorder(StartupTimes startupTimes) {
    this.startupTimes = startupTimes;
  }

  @Override
  public void run() {
    Log.i("StartupTimes", "class loaded at " + startupTimes.classLoadedAt + ", created at " + startupTimes.createdAt);
  }
}
