/*
 * Holds a fixed set of four track type values: 1, 2, 4 and 7.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

public final class RingtoneTypes {
    public static final ImmutableSet TRACK_TYPES = ImmutableSet.of(1, 2, 4, 7);
}
