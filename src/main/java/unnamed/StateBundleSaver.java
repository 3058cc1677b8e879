/*
 * Produces a saved-state Bundle for one of five source kinds chosen by the kind fixed at
 * construction. Kind 0 delegates to a MenuBuilderHost. Kind 1 marks a HostActivity's fragments
 * created, then dispatches ON_STOP. Kind 2 calls markStateSaved on a bx. Kind 3 records an
 * ActivityDelegate's result registry, and any other kind flattens a FileCache. Kinds 1 and 2
 * return an empty Bundle. source is held as Object and cast per kind, so a kind that does not
 * match its source fails with ClassCastException at saveState time.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class StateBundleSaver implements StateProvider {
    private final int kind;
    public final Object source;

    public StateBundleSaver(bx source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        FileCache cache = (FileCache) this.source;
                        // Observed values and nested providers' bundles are written into the cache
                        // before values is read, so the returned Bundle includes both.
                        for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap((Map) cache.observedValues).entrySet()) {
                            cache.put((String) entry.getKey(), ((ObservableValue) entry.getValue()).getValue());
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap((Map) cache.providers).entrySet()) {
                            cache.put((String) entry.getKey(), ((StateProvider) entry.getValue()).saveState());
                        }
                        Object obj = cache.values;
                        KeyValue[] pairs;
                        // An empty values map skips the list and yields a zero-length pair array.
                        if (((Map) obj).isEmpty()) {
                            pairs = new KeyValue[0];
                        } else {
                            Collection arrayList = new ArrayList(((Map) obj).size());
                            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                                String key = (String) entry.getKey();
                                Object value = entry.getValue();
                                arrayList.add(new KeyValue(key, value));
                            }

                            pairs = (KeyValue[]) arrayList.toArray(new KeyValue[0]);
                        }
                        // Arrays.copyOf passes a same-length copy of the pairs as the varargs
                        // array.
                        return Bundles.bundleOf(Arrays.copyOf(pairs, pairs.length));
                    }
                    Bundle bundle = new Bundle();
                    ResultRegistry registry = ((ActivityDelegate) this.source).resultRegistry;
                    // Codes and keys come from values() and keySet() of the same requestCodes map,
                    // so pairing them by position relies on both views iterating that map in the
                    // same order.
                    bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(registry.requestCodes.values()));
                    bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(registry.requestCodes.keySet()));
                    bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.launchedKeys));
                    // The Bundle copy constructor takes a shallow copy of pendingResults, so later
                    // changes to the registry's bundle do not reach the saved one.
                    bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                    return bundle;
                }
                Bundle bundle = new Bundle();

                ((bx) this.source).markStateSaved();
                return bundle;
            }

            HostActivity activity = (HostActivity) this.source;
            activity.markFragmentsCreated();
            LifecycleEvent event = LifecycleEvent.ON_STOP;
            activity.lifecycleRegistry.handleEvent(event);
            return new Bundle();
        }
        return ((MenuBuilderHost) this.source).saveState();
    }

    public StateBundleSaver(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
