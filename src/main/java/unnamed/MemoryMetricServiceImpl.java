/*
 * Records memory metrics. It builds a MetricRecorder whose rate limit comes from the memory
 * configuration, and registers a monitor's two lifecycle handlers while started. start and stop
 * are synchronized and work as a pair. start creates a monitor only when none exists, and stop
 * unregisters its handlers and drops it, so the next start builds fresh ones.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Records memory metrics triggered by app lifecycle events.
 */
final class MemoryMetricServiceImpl extends MetricServiceBase implements LifecycleComponent {
  public static final bzb LOGGER =
      bzb.a(
          "com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricServiceImpl");
  /**
   * Null while stopped; start assigns it and stop clears it.
   */
  private MemoryMetricMonitor monitor;
  public final Application application;
  public final ProcessMemoryCollector processMemoryCollector;
  private final cds clock;
  public final cov configProvider;
  public final MetricRecorder metricsRecorder;

  public MemoryMetricServiceImpl(
      ComponentRegistry componentRegistry,
      Application application,
      cds clock,
      cov configSupplier,
      ProcessMemoryCollector processMemoryCollector) {
    new AtomicReference<>(EmptyState.INSTANCE);
    new ConcurrentHashMap<>();
    // The recorder's rate limit comes from MemoryRateLimitProvider: rateLimitPerSecond while the
    // configuration is enabled, 0 otherwise.
    this.metricsRecorder = componentRegistry.createRecorder(clock,
          ProviderWrapper.of(new MemoryRateLimitProvider(configSupplier)));
    this.application = application;
    this.clock = clock;
    this.configProvider = configSupplier;
    this.processMemoryCollector = processMemoryCollector;
  }

  @Override
  public final synchronized void stop() {
    if (monitor != null) {
      monitor.lifecycleRegistry.unregister(monitor.memoryCheckTask);
      monitor.lifecycleRegistry.unregister(monitor.gcTask);
      monitor = null;
    }
  }

  @Override
  public final synchronized void start() {
    // Repeated start calls do nothing while a monitor exists.
    if (monitor == null) {
      MemoryEventRecorder eventRecorder = new MemoryEventRecorder(this);
      monitor = new MemoryMetricMonitor(eventRecorder, application, clock);
      if (monitor.started.getAndSet(true)) {
        bza loggableLog =
            (bza) MemoryMetricMonitor.LOGGER.b();
        loggableLog.a("com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricMonitor", "start", 107, "MemoryMetricMonitor.java");
        loggableLog.a(
            "Memory Monitor has already started. This MemoryMetricMonitor.start() is ignored.");
        return;
      }
      // Both handlers go to the same lifecycle monitor and are unregistered together in stop.
      monitor.lifecycleRegistry.register(monitor.memoryCheckTask);
      monitor.lifecycleRegistry.register(monitor.gcTask);
    }
  }

  @Override
  public final void shutdown() {}
}
