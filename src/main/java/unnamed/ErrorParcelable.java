/*
 * Holds a list of errors behind an unmodifiable view and writes it to a parcel as field 1 of a
 * header-prefixed object. Equality, hashing and the text form all depend only on that list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ErrorParcelable extends AbstractSafeParcelable {
    public final List errors;

    public ErrorParcelable(List list) {
        super();
        // The view wraps the caller's list without copying it, so later changes to that list still
        // show through errors.
        this.errors = Collections.unmodifiableList(list);
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || ((o instanceof ErrorParcelable)
                && this.errors.equals(((ErrorParcelable) o).errors)
        );
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the list's hash, so an empty list (hash 1)
        // gives 32.
        return Arrays.hashCode(new Object[]{this.errors});
    }

    @Override
    public final String toString() {
        return "BatchedLogErrorParcelable[LogErrors: " + this.errors + "]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start is passed to finishObjectHeader, so these two calls must bracket
        // every field write.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.errors);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static final Parcelable.Creator CREATOR = new SafeParcelCreator(16);
}
