package unnamed;

import android.net.Uri;

import java.util.function.Predicate;

/**
 * Holds many element tests in one class. `kind` picks which test runs, and each test casts its
 * argument to the type it expects, so passing a list of another element type throws
 * ClassCastException.
 */
public final class PredicateFilter implements Predicate {
    private final int kind;

    public PredicateFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0, 1 and 3 run the same test, as do 2 and 4, and also 8, 13, 14 and 15. Any
        // unlisted kind falls through to the default and accepts every element.
        switch (this.kind) {
            case 0:
                // The cast runs before instanceof, so a non-ListItem argument throws instead of
                // returning false. A null argument passes the cast and yields false.
                return ((ListItem) obj) instanceof PickerItem;
            case 1:
                return ((ListItem) obj) instanceof PickerItem;
            case 2:
                return ((ListItem) obj) instanceof TextRowItem;
            case 3:
                return ((ListItem) obj) instanceof PickerItem;
            case 4:
                return ((ListItem) obj) instanceof TextRowItem;
            case 5:
                // Only view types strictly below 100000 pass: 99999 is kept, 100000 is rejected.
                return ((ListItem) obj).getViewType() < 100000;
            case 6:
                return ((ListItem) obj).getViewType() < 100000;
            case 7:
                // Uri equality compares the full string form, so the same path written with
                // different escaping does not match.
                return ((VibrationItem) obj).vibrationUri.equals(Uri.parse("file:/product%2Fmedia%2Fvibration/ringtone/Classic_ringtone.xml"));
            case 8:
                return ItemChecks.isValid(obj);
            case 10:
                return ((ThumbnailItem) obj).type == 3;
            case 11:
                // Zero passes; only negative values are rejected.
                return ((ThumbnailItem) obj).position >= 0L;
            case 12:
                return ((VibrationItem) obj).playing;
            case 13:
                return ItemChecks.isValid(obj);
            case 14:
                return ItemChecks.isValid(obj);
            case 15:
                return ItemChecks.isValid(obj);
            default:
                return true;
        }
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    @Override
    public final Predicate and(Predicate predicate) {
        // Every kind combines through the same default helper, so `and`, `negate` and `or` behave
        // identically whatever `kind` is.
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$and(this, predicate);
            case 1:
                return Predicate$_CC.$default$and(this, predicate);
            case 2:
                return Predicate$_CC.$default$and(this, predicate);
            case 3:
                return Predicate$_CC.$default$and(this, predicate);
            case 4:
                return Predicate$_CC.$default$and(this, predicate);
            case 5:
                return Predicate$_CC.$default$and(this, predicate);
            case 6:
                return Predicate$_CC.$default$and(this, predicate);
            case 7:
                return Predicate$_CC.$default$and(this, predicate);
            case 8:
                return Predicate$_CC.$default$and(this, predicate);
            case 9:
                return Predicate$_CC.$default$and(this, predicate);
            case 10:
                return Predicate$_CC.$default$and(this, predicate);
            case 11:
                return Predicate$_CC.$default$and(this, predicate);
            case 12:
                return Predicate$_CC.$default$and(this, predicate);
            case 13:
                return Predicate$_CC.$default$and(this, predicate);
            case 14:
                return Predicate$_CC.$default$and(this, predicate);
            case 15:
                return Predicate$_CC.$default$and(this, predicate);
            default:
                return Predicate$_CC.$default$and(this, predicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            case 2:
                return Predicate$_CC.$default$negate(this);
            case 3:
                return Predicate$_CC.$default$negate(this);
            case 4:
                return Predicate$_CC.$default$negate(this);
            case 5:
                return Predicate$_CC.$default$negate(this);
            case 6:
                return Predicate$_CC.$default$negate(this);
            case 7:
                return Predicate$_CC.$default$negate(this);
            case 8:
                return Predicate$_CC.$default$negate(this);
            case 9:
                return Predicate$_CC.$default$negate(this);
            case 10:
                return Predicate$_CC.$default$negate(this);
            case 11:
                return Predicate$_CC.$default$negate(this);
            case 12:
                return Predicate$_CC.$default$negate(this);
            case 13:
                return Predicate$_CC.$default$negate(this);
            case 14:
                return Predicate$_CC.$default$negate(this);
            case 15:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$or(this, predicate);
            case 1:
                return Predicate$_CC.$default$or(this, predicate);
            case 2:
                return Predicate$_CC.$default$or(this, predicate);
            case 3:
                return Predicate$_CC.$default$or(this, predicate);
            case 4:
                return Predicate$_CC.$default$or(this, predicate);
            case 5:
                return Predicate$_CC.$default$or(this, predicate);
            case 6:
                return Predicate$_CC.$default$or(this, predicate);
            case 7:
                return Predicate$_CC.$default$or(this, predicate);
            case 8:
                return Predicate$_CC.$default$or(this, predicate);
            case 9:
                return Predicate$_CC.$default$or(this, predicate);
            case 10:
                return Predicate$_CC.$default$or(this, predicate);
            case 11:
                return Predicate$_CC.$default$or(this, predicate);
            case 12:
                return Predicate$_CC.$default$or(this, predicate);
            case 13:
                return Predicate$_CC.$default$or(this, predicate);
            case 14:
                return Predicate$_CC.$default$or(this, predicate);
            case 15:
                return Predicate$_CC.$default$or(this, predicate);
            default:
                return Predicate$_CC.$default$or(this, predicate);
        }
    }

    */
}
