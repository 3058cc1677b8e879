/*
 * Builds a new MemoryMetricServiceImpl on every a() call from six injected providers. The
 * registry, cds clock, process memory collector and flags are fetched eagerly, and
 * ThreadChecks.check() is called after the registry is obtained. The configuration provider is
 * passed on unevaluated.
 */
package unnamed;

import android.app.Application;

public final class MemoryMetricServiceFactory implements cjz {
  private final cov componentRegistryProvider;
  private final cov applicationProvider;
  private final cov clockProvider;
  private final cov configProvider;
  private final cov processMemoryCollectorProvider;
  private final cov flagsProvider;

  public MemoryMetricServiceFactory(
      cov componentRegistryProvider,
      cov applicationProvider,
      cov clockProvider,
      cov configProvider,
      cov processMemoryCollectorProvider,
      cov flagsProvider) {
    this.componentRegistryProvider = componentRegistryProvider;
    this.applicationProvider = applicationProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.processMemoryCollectorProvider = processMemoryCollectorProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public final Object a() {
    ComponentRegistry componentRegistry = ((ComponentRegistryFactory)componentRegistryProvider).a();
    ThreadChecks.check();
    Application application = (Application) ((cka)applicationProvider).a;
    cds clock = (cds)clockProvider.a();
    ProcessMemoryCollector processMemoryCollector =
        ((ProcessMemoryCollectorFactory)processMemoryCollectorProvider).a();
    Flags flags = (Flags)flagsProvider.a();
    // Passing configProvider rather than its value lets MemoryRateLimitProvider and
    // RecordEventTask read the configuration when they run, so configuration changes reach later
    // events.
    return new MemoryMetricServiceImpl(
        componentRegistry,
        application,
        clock,
        configProvider,
        processMemoryCollector);
  }
}
