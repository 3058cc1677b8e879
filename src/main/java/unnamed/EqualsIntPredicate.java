/*
 * Tests whether an Integer input unboxes to expected; a non-Integer input throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

public final class EqualsIntPredicate implements Predicate {
    public final int expected;

    public EqualsIntPredicate(int expected) {
        this.expected = expected;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Integer) obj).intValue() == expected;
    }
}
