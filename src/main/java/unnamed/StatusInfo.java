/*
 * Parcelable pairing a flag with a count, rebuilt by KindedCreator kind 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusInfo extends ParcelableBase {
    public static final Parcelable.Creator CREATOR;
    public final int count;
    public final boolean flag;

    static {
        CREATOR = new KindedCreator(0);
    }

    public StatusInfo(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Writes flag under id 2 and count under id 3, the ids kind 0 reads. Id 1 is not used.
        ParcelWriter.writeBoolean(parcel, 2, this.flag);
        ParcelWriter.writeInt(parcel, 3, this.count);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
