/*
 * Tests whether a boxed Integer equals the int fixed at construction; and, negate and or delegate
 * to the default implementations in Predicate$_CC.
 */
package unnamed;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class IntEqualsPredicate implements Predicate {
    public final int value;

    public IntEqualsPredicate(int value) {
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        // The cast and unboxing throw ClassCastException for a non-Integer and
        // NullPointerException for null. Example: with value 7, 7 passes and 8 fails.
        return ((Integer)obj).intValue() == this.value;
    }

	@Override
	public final Predicate and(Predicate predicate) {
		return Predicate$_CC.$default$and(this, predicate);
	}

	@Override
	public final Predicate negate() {
		return Predicate$_CC.$default$negate(this);
	}

	@Override
	public final Predicate or(Predicate predicate) {
		return Predicate$_CC.$default$or(this, predicate);
	}

}
