/*
 * Parcelable record of a name, a byte array and a list of entries, created from parcels by
 * IndexedCreator(20) and read as list elements by KindedCreator kind 1. A null list becomes an
 * empty one, and a given list is copied.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EntryData extends ParcelableBase {
    public static final Parcelable.Creator CREATOR;
    public final byte[] data;
    public final List entries;
    public final String name;

    static {
        CREATOR = new IndexedCreator(20);
    }

    public EntryData(String name, byte[] data, List list) {
        this.name = name;
        this.data = data;
        if (list == null) {
            this.entries = new ArrayList(0);
        } else {
            this.entries = new ArrayList(list);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntryData)) {
            return false;
        }
        EntryData entryData = (EntryData) obj;
        if (!CommonUtils.equal(this.name, entryData.name) || !CommonUtils.equal(this.data, entryData.data) || !CommonUtils.equal(this.entries, entryData.entries)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode combines name, data and entries, the same three fields that equals compares.
        return Arrays.hashCode(new Object[]{this.name, this.data, this.entries});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int h = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeByteArray(parcel, 2, this.data);
        // Ids 1, 2 and 3 carry name, data and a copy of entries. Unlike EntryBatch, this list is
        // written with writeArrayList rather than as a typed list.
        ParcelWriter.writeArrayList(parcel, 3, new ArrayList(this.entries));
        ParcelWriter.finishObjectHeader(parcel, h);
    }
}
