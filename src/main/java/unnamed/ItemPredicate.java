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
}
