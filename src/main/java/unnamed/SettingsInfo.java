/*
 * Parcelable carrying a code, a flag, a list of items, a count, a text and an enabled flag,
 * rebuilt by KindedCreator kind 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SettingsInfo extends ParcelableBase {
    public static final Parcelable.Creator CREATOR;
    public final int code;
    public final int count;
    public final boolean enabled;
    public final boolean flag;
    public final List items;
    public final String text;

    static {
        CREATOR = new KindedCreator(3);
    }

    public SettingsInfo(int code, boolean flag, List list, int count, String text, boolean enabled) {
        // items is always a fresh list. A null argument leaves it empty, and otherwise the
        // elements are copied in, so the caller's list is not shared.
        this.items = new ArrayList();
        this.code = code;
        this.flag = flag;
        if (list != null) {
            this.items.addAll(list);
        }
        this.count = count;
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Ids 2 through 7 must match the reader for kind 3 in KindedCreator.
        ParcelWriter.writeInt(parcel, 2, this.code);
        ParcelWriter.writeBoolean(parcel, 3, this.flag);
        ParcelWriter.writeList(parcel, 4, this.items);
        ParcelWriter.writeInt(parcel, 5, this.count);
        ParcelWriter.writeString(parcel, 6, this.text);
        ParcelWriter.writeBoolean(parcel, 7, this.enabled);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
