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
}
