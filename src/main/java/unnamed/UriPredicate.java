package unnamed;

import android.net.Uri;
import android.os.PatternMatcher;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * Predicate whose test is chosen by type. expected holds the value, viewmodel or collection that
 * each type compares against.
 */
public final class UriPredicate implements Predicate {
    private final int type;
    public final Object expected;

    public UriPredicate(Object expected, int type) {
        this.type = type;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object obj) {
        switch (type) {
            case 0: return ((VibrationItem) obj).vibrationUri.equals(expected);
            case 1: return ((Uri) obj).equals(expected);
            case 3: return ((VibrationItem) obj).vibrationUri.equals(expected);
            case 4: return ((VibrationItem) obj).vibrationUri.equals(expected);
            case 5:
                {
                    VibrationItem item = (VibrationItem) obj;
                    // With no selection state, both URIs are Uri.EMPTY, so only an item whose
                    // vibrationUri equals Uri.EMPTY matches.
                    PickerState state = (PickerState) ((VibrationFragment) expected).selectionViewModel.state.getValue();
                    Uri selectedUri;
                    if (state != null) {
                        selectedUri = state.vibrationItem.vibrationUri;
                    } else {
                        selectedUri = Uri.EMPTY;
                    }
                    Uri currentVibration = state != null ? state.currentlySetVibration : Uri.EMPTY;
                    // Falls back to the currently set vibration when nothing is selected.
                    return item.vibrationUri.equals(selectedUri.equals(Uri.EMPTY) ? currentVibration : selectedUri);
                }
            case 6:
                {
                    String path = (String) obj;
                    // True when the path matches any PatternMatcher in the collection. Type 7 is
                    // used with the path as expected. An empty collection gives false.
                    return ((Collection) expected).stream().anyMatch(new UriPredicate(path, 7));
                }
            case 7:
            default:
                return ((PatternMatcher) obj).match((String) expected);
        }
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    public final Predicate and(Predicate predicate) {
        // and, negate and or behave the same for every type.
        switch (type) {
            case 0: return Predicate$_CC.$default$and(this, predicate);
            case 1: return Predicate$_CC.$default$and(this, predicate);
            case 2: return Predicate$_CC.$default$and(this, predicate);
            case 3: return Predicate$_CC.$default$and(this, predicate);
            case 4: return Predicate$_CC.$default$and(this, predicate);
            case 5: return Predicate$_CC.$default$and(this, predicate);
            case 6: return Predicate$_CC.$default$and(this, predicate);
            case 7: return Predicate$_CC.$default$and(this, predicate);
            default: return Predicate$_CC.$default$and(this, predicate);
        }
    }

    public final Predicate negate() {
        switch (type) {
            case 0: return Predicate$_CC.$default$negate(this);
            case 1: return Predicate$_CC.$default$negate(this);
            case 2: return Predicate$_CC.$default$negate(this);
            case 3: return Predicate$_CC.$default$negate(this);
            case 4: return Predicate$_CC.$default$negate(this);
            case 5: return Predicate$_CC.$default$negate(this);
            case 6: return Predicate$_CC.$default$negate(this);
            case 7: return Predicate$_CC.$default$negate(this);
            default: return Predicate$_CC.$default$negate(this);
        }
    }

    public final Predicate or(Predicate predicate) {
        switch (type) {
            case 0: return Predicate$_CC.$default$or(this, predicate);
            case 1: return Predicate$_CC.$default$or(this, predicate);
            case 2: return Predicate$_CC.$default$or(this, predicate);
            case 3: return Predicate$_CC.$default$or(this, predicate);
            case 4: return Predicate$_CC.$default$or(this, predicate);
            case 5: return Predicate$_CC.$default$or(this, predicate);
            case 6: return Predicate$_CC.$default$or(this, predicate);
            case 7: return Predicate$_CC.$default$or(this, predicate);
            default: return Predicate$_CC.$default$or(this, predicate);
        }
    }

    */
}
