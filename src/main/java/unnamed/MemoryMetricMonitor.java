/*
 * Holds the state that memory-event triggering needs. That state is the event recorder, a clock,
 * the app's lifecycle monitor, a start guard, two scheduled futures and two lifecycle handlers
 * built with this monitor as their owner. MemoryMetricServiceImpl registers and unregisters the
 * handlers.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the lifecycle handlers that trigger memory events.
 */
final class MemoryMetricMonitor {
  public static final bzb LOGGER =
      bzb.a(
          "com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricMonitor");
  public final cds clock;
  public final MemoryEventRecorder eventRecorder;
  public final AppLifecycleMonitor lifecycleRegistry;
  public ScheduledFuture gcFuture;
  /**
   * getAndSet(true) on this flag lets only the first start attempt proceed.
   */
  public final AtomicBoolean started;
  public final GcListener gcTask;
  public ScheduledFuture periodicFuture;
  public final MemoryCheckListener memoryCheckTask;

  public MemoryMetricMonitor(
      MemoryEventRecorder eventRecorder,
      Application app,
      cds clock) {
    AppLifecycleMonitor lifecycleRegistry = AppLifecycleMonitor.getInstance(app);
    this.started = new AtomicBoolean(false);
    memoryCheckTask = new MemoryCheckHandler(this);
    gcTask = new GcHandler(this);
    this.eventRecorder = eventRecorder;
    this.clock = clock;
    this.lifecycleRegistry = lifecycleRegistry;
  }

  /**
   * cancel(true) may interrupt a running task, and nulling the fields makes a repeated call a
   * no-op.
   */
  public final void cancelScheduledTasks() {
    if (periodicFuture != null) {
      periodicFuture.cancel(true);
      periodicFuture = null;
    }
    if (gcFuture != null) {
      gcFuture.cancel(true);
      gcFuture = null;
    }
  }
}
