/*
 * Relays each activity-stopped callback to its owner, whose releaseAll runs every registered
 * cleanup task and empties the map.
 */
package unnamed;

import android.app.Activity;

/**
 * Forwards activity callbacks to the {@link MemoryCleanupController}.
 */
final class ActivityStopListener implements ActivityListener {
  private final MemoryCleanupController owner;

  public ActivityStopListener(MemoryCleanupController owner) {
    this.owner = owner;
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    owner.releaseAll();
  }
}
