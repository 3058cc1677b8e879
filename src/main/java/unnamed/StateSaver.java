/*
 * Serves several saved-state producers from one class, chosen by kind. Kinds 0 to 3 cast the
 * source to a host, an activity, a save-state owner or a result-launcher activity. Any other kind
 * treats the source as a DownloadJob: its resolved values and nested providers' bundles are put
 * into the job, and its extras are then turned into a Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class StateSaver implements BundleStateProvider {
  private final int kind;
  public final Object source;

  public StateSaver(SaveStateOwner owner, int kind) {
    this.kind = kind;
    this.source = owner;
  }

  @Override
  public final Bundle saveState() {
    // A source whose type does not match its kind fails with ClassCastException at the cast.
    switch (kind) {
      case 0:
        FragmentManagerHost host = (FragmentManagerHost) source;
        return host.saveState();
      case 1:
        ActivityHost activityHost = (ActivityHost) source;
        // Pending state is flushed before the lifecycle moves to ON_STOP; the returned Bundle is
        // empty.
        activityHost.flushPendingState();
        activityHost.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        return new Bundle();
      case 2: {
        // Returns a new empty Bundle whatever the owner's saveState does.
        Bundle bundle = new Bundle();
        SaveStateOwner save = (SaveStateOwner) source;
        save.saveState();
        return bundle;
      }
      case 3: {
        Bundle bundle = new Bundle();
        ResultActivityHost activity = (ResultActivityHost) source;
        LauncherRegistry componentState = activity.launcherRegistry;
        Map keyToRcMap = componentState.keyToCode;
        // The registered request codes and keys go into two parallel lists, the launched keys into
        // a third, and the pending results are copied into a new Bundle.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(keyToRcMap.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRcMap.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(componentState.launchedKeys));
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(componentState.pendingResult));
        return bundle;
      }
      default: {
        DownloadJob job = (DownloadJob) source;
        // Step 1: Handle bundleSources
        for (Map.Entry entry : (Set<Map.Entry>) MapUtils.copy((Map) job.bundleSources).entrySet()) {
          // Each entry's current value is taken through getValue and put into the job under its
          // key.
          job.put((String) entry.getKey(), ((StateValue) entry.getValue()).getValue());
        }
        // Step 2: Handle savedStates
        for (Map.Entry entry : (Set<Map.Entry>) MapUtils.copy((Map) job.savedStates).entrySet()) {
          // Each nested provider's own saveState result is put into the job as a Bundle under its
          // key.
          job.put((String) entry.getKey(), ((BundleStateProvider) entry.getValue()).saveState());
        }
        // Step 3: Handle extras
        Object extras = job.extras;
        KeyValue[] keyValues;
        // Empty extras yield a zero-length array, so fromPairs receives no pairs.
        if (((Map) extras).isEmpty()) {
          keyValues = new KeyValue[0];
        } else {
          Collection collection = new ArrayList<>(((Map) extras).size());
          for (Map.Entry entry : (Set<Map.Entry>) ((Map) extras).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            collection.add(new KeyValue(key, value));
          }
          keyValues = (KeyValue[]) collection.toArray(new KeyValue[0]);
        }
        // Arrays.copyOf with the full length hands fromPairs a fresh array holding the same pairs.
        return BundleBuilder.fromPairs(Arrays.copyOf(keyValues, keyValues.length));
      }
    }
  }

  /**
   * Takes any Object, for kinds whose source is not a SaveStateOwner.
   */
  public StateSaver(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }
}
