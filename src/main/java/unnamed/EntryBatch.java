/*
 * Parcelable holding a list of entries and two flags, rebuilt from parcels by KindedCreator kind
 * 1. The constructor copies the given list, or uses an empty one when the list is null, so later
 * changes to the caller's list do not show through.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EntryBatch extends ParcelableBase {
    public static final Parcelable.Creator CREATOR;
    public final boolean flagA;
    public final boolean flagB;
    private final List entries;

    static {
        new EntryBatch(null, false, false);
        CREATOR = new KindedCreator(1);
    }

    public EntryBatch(List list, boolean flagA, boolean flagB) {
        if (list == null) {
            this.entries = new ArrayList(0);
        } else {
            this.entries = new ArrayList(list);
        }
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntryBatch)) {
            return false;
        }
        EntryBatch entryBatch = (EntryBatch) obj;
        // Equality and hashCode look only at entries and flagA, so two batches that differ only in
        // flagB are equal.
        if (!CommonUtils.equal(this.entries, entryBatch.entries) || !CommonUtils.equal(this.flagA, entryBatch.flagA)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.entries, Boolean.valueOf(this.flagA)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Ids 1, 2 and 3 carry entries, flagA and flagB, matching what KindedCreator kind 1 reads.
        // The entries are written from a copy of the list.
        ParcelWriter.writeTypedList(parcel, 1, new ArrayList(this.entries));
        ParcelWriter.writeBoolean(parcel, 2, this.flagA);
        ParcelWriter.writeBoolean(parcel, 3, this.flagB);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
