/*
 * Measures memory for one event, hands the result to the service's MetricRecorder and returns the
 * recorder's future. Each call reads the configuration through the service's config provider. When
 * it is disabled, the task logs and returns cdn.a. Otherwise it may force garbage collection, then
 * records either the current process alone or every running app process.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Sends memory events to the {@code MetricRecorder}. */
final class RecordEventTask implements ccy {
  private final MemoryMetricServiceImpl service;
  private final int eventType;
  private final String eventName;

  public RecordEventTask(
      MemoryMetricServiceImpl service,
      int eventType,
      String eventName) {
    this.service = service;
    this.eventType = eventType;
    this.eventName = eventName;
  }

  /**
   * The provider's a() is called separately for each setting checked, so the settings are not
   * necessarily read from one snapshot.
   */
  @Override
  public final cdq a() {
    // Test if enabled.
    if (!((MemoryConfigProvider) service.configProvider)
        .a()
        .isEnabled()) {
      bza errorLog = (bza) MemoryMetricServiceImpl.LOGGER.e();
      errorLog.a("com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricServiceImpl", "lambda$recordEvent$6", 330, "MemoryMetricServiceImpl.java");
      errorLog.a("Event not recorded, service not enabled.");
    } else {
      if (((MemoryConfigProvider) service.configProvider)
              .a()
              .forceGcBeforeRecordMemory) {
        // Encourage garbage collection before measuring.
        System.gc();
        // The second gc can collect objects whose finalizers ran in runFinalization, so the
        // measurement also reflects memory freed by that pass.
        System.runFinalization();
        System.gc();
      }
      ((MemoryConfigProvider) service.configProvider).a();
      ExtensionProvider extension = null;

      MetricExtension metricExtension;
      if (extension != null) {
        try {
          metricExtension = extension.get();
        } catch (RuntimeException e) {
          bza errorLog = (bza) MemoryMetricServiceImpl.LOGGER.a();
          errorLog.a(e);
          errorLog.a("com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricServiceImpl", "lambda$recordEvent$6", 347, "MemoryMetricServiceImpl.java");
          errorLog.a("Metric extension provider failed.");
          metricExtension = null;
        }
      } else {
        metricExtension = null;
      }

      if (!((MemoryConfigProvider) service.configProvider)
              .a()
              .recordMetricPerProcess) {
        cgd pbBuilder = SystemHealthMetric.DEFAULT_INSTANCE.i();
        // Current process memory
        MemoryUsageMetric processMemory =
            service.processMemoryCollector.collect(eventType, android.os.Process.myPid(), null, eventName);
        if (pbBuilder.b) {
          pbBuilder.b();
          pbBuilder.b = false;
        }
        SystemHealthMetric metric = (SystemHealthMetric) pbBuilder.a;
        // Null check.
        processMemory.getClass();
        // When collect returns null, the check above throws NullPointerException out of a() before
        // anything is recorded.
        metric.memoryUsage = processMemory;
        metric.bitField0 |= 1;
        SystemHealthMetric builtMetric = (SystemHealthMetric) pbBuilder.f();
        return service.metricsRecorder.record(null, false, builtMetric, metricExtension);
      }
      List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
          SystemServices.getActivityManager(service.application).getRunningAppProcesses();
      // getRunningAppProcesses returns null when no processes are listed, and that case falls
      // through to cdn.a without recording.
      if (runningAppProcesses != null) {
        List<cdq> metricShardFutures = new ArrayList<>(runningAppProcesses.size());
        service.application.getPackageName();
        // Each listed process gets its own collect call with its pid and name and its own record
        // call. This gives one future per process, kept in list order.
        for (ActivityManager.RunningAppProcessInfo proc : runningAppProcesses) {
          int sdkVersion = Build.VERSION.SDK_INT;
          cgd pbBuilder = SystemHealthMetric.DEFAULT_INSTANCE.i();
          MemoryUsageMetric processMemory =
              service.processMemoryCollector.collect(eventType, proc.pid, proc.processName, eventName);
          if (pbBuilder.b) {
            pbBuilder.b();
            pbBuilder.b = false;
          }
          SystemHealthMetric metric = (SystemHealthMetric) pbBuilder.a;
          // Null check.
          processMemory.getClass();
          metric.memoryUsage = processMemory;
          metric.bitField0 |= 1;
          SystemHealthMetric builtMetric = (SystemHealthMetric) pbBuilder.f();
          metricShardFutures.add(service.metricsRecorder.record(null, false, builtMetric, metricExtension));
        }

        // The per-process futures are combined through cdd, so the caller gets one value covering
        // all of them; an empty process list gives an empty input list.
        cdq combined =
            new cdd(
                byp.a(metricShardFutures),
                cde.INSTANCE,
                new ccz());
        return combined;
      }
    }
    // Reached when the configuration is disabled or the process list is null.
    return cdn.a;
  }
}
