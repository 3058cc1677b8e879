/*
 * Parcelable pairing two flags with a count, rebuilt by KindedCreator kind 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagsInfo extends ParcelableBase {
    public static final Parcelable.Creator CREATOR;
    public final int count;
    public final boolean flagA;
    public final boolean flagB;

    static {
        CREATOR = new KindedCreator(2);
    }

    public FlagsInfo(boolean flagA, boolean flagB, int count) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Ids start at 2, and KindedCreator kind 2 expects flagA at 2, flagB at 3 and count at 4.
        // Changing an id here needs the same change there.
        ParcelWriter.writeBoolean(parcel, 2, this.flagA);
        ParcelWriter.writeBoolean(parcel, 3, this.flagB);
        ParcelWriter.writeInt(parcel, 4, this.count);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
