/*
 * Holds ResourceReleaser tasks in a map and, under a lock, releases and clears them whenever an
 * activity stops or stop() runs. Construction registers a recorder supplier with the component
 * registry, subscribes an ActivityStopListener to the app's lifecycle monitor and hands an
 * AppInitializer lambda to byk.a.
 */
package unnamed;

import android.app.Application;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Releases the registered {@link ResourceReleaser}s on activity callbacks.
 */
@Deprecated
final class MemoryCleanupController extends CallingIdentityRunner implements LifecycleComponent {
  private final ProviderWrapper trackerSupplier;
  private final AppLifecycleMonitor lifecycleRegistry;
  private final ActivityListener lifecycleListener;
  private final Map cleanupTasks = new HashMap();

  public MemoryCleanupController(
      ComponentRegistry componentRegistry,
      Application app,
      cds appState,
      cov flagsTask) {
    // Each query of this supplier calls flagsTask's a() through SideEffectProvider and yields 0.
    trackerSupplier = ProviderWrapper.of(new SideEffectProvider(flagsTask));
    componentRegistry.createRecorder(appState, trackerSupplier);
    lifecycleRegistry = AppLifecycleMonitor.getInstance(app);
    lifecycleListener = new ActivityStopListener(this);
    lifecycleRegistry.register(lifecycleListener);
    byk.a(() -> AppInitializer.initialize(app));
  }

  /** Releases all registered resources. */
  public final synchronized void releaseAll() {
    if (cleanupTasks.isEmpty()) {
      return;
    }
    for (ResourceReleaser resourceReleaser : (Collection<ResourceReleaser>) cleanupTasks.values()) {
      // If a release throws, the loop stops before clear, so every task stays in the map.
      resourceReleaser.release();
    }
    cleanupTasks.clear();
  }

  @Override
  public final void stop() {
    lifecycleRegistry.unregister(lifecycleListener);
    releaseAll();
  }

  @Override
  public final void shutdown() {}
}
