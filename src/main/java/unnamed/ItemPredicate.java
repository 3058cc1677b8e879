package unnamed;

import android.net.Uri;

import java.util.function.Predicate;

/**
 * One class stands in for several predicates, and kind picks the test. Kinds 0 to 12 have their
 * own tests. Any other kind runs the test of kind 12.
 */
public final class ItemPredicate implements Predicate {
    private final int kind;

    public ItemPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        // Each branch casts the element to the type it expects, so a wrong type throws
        // ClassCastException. Kinds 0 to 4 cast to ListItem, so a null element passes the cast and
        // yields false.
        switch (kind) {
            case 0:
                return (ListItem) o instanceof UriItem;
            case 1:
                return (ListItem) o instanceof PickerItem;
            case 2:
                return (ListItem) o instanceof PickerItem;
            case 3:
                return (ListItem) o instanceof PickerItem;
            case 4:
                return (ListItem) o instanceof UriItem;
            case 5:
                // Matches only this fixed file URI. Uri equality compares the full string form, so
                // the encoded slashes must match exactly. The element's vibrationUri must not be
                // null.
                return ((VibrationItem) o).vibrationUri.equals(Uri.parse("file:/product%2Fmedia%2Fvibration/ringtone/Classic_ringtone.xml"));
            case 6:
                return ItemChecks.isValid(o);
            case 8:
                return ((ThumbnailItem) o).type == 3;
            case 9:
                // A size of zero still matches; only negative sizes are rejected.
                return ((ThumbnailItem) o).position >= ((long) 0);
            case 10:
                return ItemChecks.isValid(o);
            case 11:
                return ItemChecks.isValid(o);
            case 12:
            default:
                return ItemChecks.isValid(o);
        }
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    */
    /**
     * and, negate and or behave the same for every kind. Adding a new kind to test needs no change
     * in these three methods.
     */
    /*
    public final Predicate and(Predicate predicate) {
        switch (kind) {
            case 0: return Predicate$_CC.$default$and(this, predicate);
            case 1: return Predicate$_CC.$default$and(this, predicate);
            case 2: return Predicate$_CC.$default$and(this, predicate);
            case 3: return Predicate$_CC.$default$and(this, predicate);
            case 4: return Predicate$_CC.$default$and(this, predicate);
            case 5: return Predicate$_CC.$default$and(this, predicate);
            case 6: return Predicate$_CC.$default$and(this, predicate);
            case 7: return Predicate$_CC.$default$and(this, predicate);
            case 8: return Predicate$_CC.$default$and(this, predicate);
            case 9: return Predicate$_CC.$default$and(this, predicate);
            case 10: return Predicate$_CC.$default$and(this, predicate);
            case 11: return Predicate$_CC.$default$and(this, predicate);
            case 12: return Predicate$_CC.$default$and(this, predicate);
            default: return Predicate$_CC.$default$and(this, predicate);
        }
    }

    public final Predicate negate() {
        switch (kind) {
            case 0: return Predicate$_CC.$default$negate(this);
            case 1: return Predicate$_CC.$default$negate(this);
            case 2: return Predicate$_CC.$default$negate(this);
            case 3: return Predicate$_CC.$default$negate(this);
            case 4: return Predicate$_CC.$default$negate(this);
            case 5: return Predicate$_CC.$default$negate(this);
            case 6: return Predicate$_CC.$default$negate(this);
            case 7: return Predicate$_CC.$default$negate(this);
            case 8: return Predicate$_CC.$default$negate(this);
            case 9: return Predicate$_CC.$default$negate(this);
            case 10: return Predicate$_CC.$default$negate(this);
            case 11: return Predicate$_CC.$default$negate(this);
            case 12: return Predicate$_CC.$default$negate(this);
            default: return Predicate$_CC.$default$negate(this);
        }
    }

    public final Predicate or(Predicate predicate) {
        switch (kind) {
            case 0: return Predicate$_CC.$default$or(this, predicate);
            case 1: return Predicate$_CC.$default$or(this, predicate);
            case 2: return Predicate$_CC.$default$or(this, predicate);
            case 3: return Predicate$_CC.$default$or(this, predicate);
            case 4: return Predicate$_CC.$default$or(this, predicate);
            case 5: return Predicate$_CC.$default$or(this, predicate);
            case 6: return Predicate$_CC.$default$or(this, predicate);
            case 7: return Predicate$_CC.$default$or(this, predicate);
            case 8: return Predicate$_CC.$default$or(this, predicate);
            case 9: return Predicate$_CC.$default$or(this, predicate);
            case 10: return Predicate$_CC.$default$or(this, predicate);
            case 11: return Predicate$_CC.$default$or(this, predicate);
            case 12: return Predicate$_CC.$default$or(this, predicate);
            default: return Predicate$_CC.$default$or(this, predicate);
        }
    }

    */
}
