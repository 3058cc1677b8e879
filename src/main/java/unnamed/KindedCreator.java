/*
 * Rebuilds several parcelable record types, choosing the type by the kind fixed at construction.
 * Each record class registers its own instance as CREATOR. Kinds 0 to 3 read a field-tagged
 * object: validateObjectHeader gives the end position, each field starts with an int header whose
 * field id picks the variable to fill, unknown ids are skipped, and ensureAtEnd is called once the
 * loop stops. Kind 4 and every other value pass the parcel straight to the ParcelRecord or
 * ParcelPayload constructor. newArray uses the same kind mapping.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class KindedCreator implements Parcelable.Creator {
    /**
     * Kind mapping: 0 is StatusInfo, 1 is EntryBatch, 2 is FlagsInfo, 3 is SettingsInfo, 4 is
     * ParcelRecord, and any other value is ParcelPayload.
     */
    private final int kind;

    public KindedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end;
        switch (this.kind) {
            case 0:
            {
                end = ParcelReader.validateObjectHeader(parcel);
                // Fields absent from the parcel keep these defaults, so an object with no fields
                // yields StatusInfo(false, 0).
                boolean flag = false;
                int count = 0;
                // Fields may come in any order, and a repeated id simply overwrites the earlier
                // value.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 2:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            count = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            // Ids not listed here, such as 1, which StatusInfo never writes, go to
                            // skipUnknownField instead of failing the read.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StatusInfo(flag, count);
            }
            case 1:
            {
                end = ParcelReader.validateObjectHeader(parcel);
                // A missing id 1 leaves list null, which the EntryBatch constructor replaces with
                // an empty list.
                ArrayList list = null;
                boolean flagA = false;
                boolean flagB = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1:
                            // Each element is rebuilt by EntryData.CREATOR, matching the typed
                            // list that EntryBatch writes under id 1.
                            list = ParcelReader.createTypedList(parcel, header, EntryData.CREATOR);
                            break;
                        case 2:
                            flagA = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flagB = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new EntryBatch(list, flagA, flagB);
            }
            case 2:
            {
                end = ParcelReader.validateObjectHeader(parcel);
                int count = 0;
                boolean flagB = false;
                boolean flagA = false;
                // Ids 2, 3 and 4 fill flagA, flagB and count, the ids FlagsInfo.writeToParcel
                // uses. A missing one leaves false or 0.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 2:
                            flagA = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flagB = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            count = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FlagsInfo(flagA, flagB, count);
            }
            case 3:
            {
                end = ParcelReader.validateObjectHeader(parcel);
                // Defaults for kind 3 are code and count 0, both flags false, and list and text
                // null. SettingsInfo turns a null list into an empty one.
                int code = 0;
                boolean flag = false;
                int count = 0;
                boolean enabled = false;
                ArrayList list = null;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 2:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            // Read with createList to mirror the writeList call in SettingsInfo.
                            list = ParcelReader.createList(parcel, header);
                            break;
                        case 5:
                            count = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            str = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            enabled = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 2 through 7: code, flag, list, count, text, enabled.
                return new SettingsInfo(code, flag, list, count, str, enabled);
            }
            case 4:
                // No header is read here, because the ParcelRecord constructor reads the parcel
                // itself.
                return new ParcelRecord(parcel);
            default:
                return new ParcelPayload(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must use the same kind mapping as createFromParcel, so the array element type matches
        // the objects created.
        switch (this.kind) {
            case 0:
                return new StatusInfo[size];
            case 1:
                return new EntryBatch[size];
            case 2:
                return new FlagsInfo[size];
            case 3:
                return new SettingsInfo[size];
            case 4:
                return new ParcelRecord[size];
            default:
                return new ParcelPayload[size];
        }
    }
}
