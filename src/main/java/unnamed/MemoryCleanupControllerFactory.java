/*
 * Builds a new MemoryCleanupController on every a() call. The registry comes from the first
 * provider, the Application from the second provider's field a and a cds from the third. The
 * fourth provider is passed through unevaluated as the flags task.
 */
package unnamed;

import android.app.Application;

/** Creates {@link MemoryCleanupController} instances. */
public final class MemoryCleanupControllerFactory implements cjz {

  private final cov lifecycleProvider;
  private final cov applicationProvider;
  private final cov contextProvider;
  private final cov cleanupProvider;

  public MemoryCleanupControllerFactory(
      cov lifecycleProvider,
      cov applicationProvider,
      cov contextProvider,
      cov cleanupProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.cleanupProvider = cleanupProvider;
  }

  @Override
  public final Object a() {
    return new MemoryCleanupController(
        ((ComponentRegistryFactory)lifecycleProvider).a(),
        (Application) ((cka)applicationProvider).a,
        (cds)contextProvider.a(),
        cleanupProvider);
  }
}
