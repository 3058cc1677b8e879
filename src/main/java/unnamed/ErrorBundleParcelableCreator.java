/*
 * Rebuilds an ErrorBundleParcelable from a parcel that stores fields behind headers. It reads the
 * object header to learn where the object ends, then reads one field header at a time and
 * dispatches on its field id to the matching SafeParcelReader call. Fields may arrive in any
 * order, and any absent field keeps its default. After the loop, the end position is checked and
 * all fifteen values go to the ErrorBundleParcelable constructor in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorBundleParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value marks where this object's data stops, so the loop below never reads
        // into data that follows it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ClientConfig clientConfig = null;
        byte[] bytes = null;
        int[] ints = null;
        String[] strings = null;
        int[] moreInts = null;
        byte[][] byteArrays = null;
        ServerFlag[] serverFlags = null;
        TargetingParcel targetingParcel = null;
        String[] moreStrings = null;
        ErrorInfo errorInfo = null;
        ErrorParcelable errorParcelable = null;
        byte[] moreBytes = null;
        Long longValue = null;
        int intValue = 0;
        // These are the defaults for absent fields: a missing field 8 gives true, a missing field
        // 13 gives 0, and every other field stays null.
        boolean flag = true;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Ids 2 to 9 and 11 to 17 are read here, so a header carrying field 10 goes to the
            // default branch.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    clientConfig = (ClientConfig) SafeParcelReader.createParcelable(parcel, header, ClientConfig.CREATOR);
                    break;
                case 3:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    ints = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 6:
                    moreInts = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 7:
                    byteArrays = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 8:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    serverFlags = (ServerFlag[]) SafeParcelReader.createTypedArray(parcel, header, ServerFlag.CREATOR);
                    break;
                case 11:
                    targetingParcel = (TargetingParcel) SafeParcelReader.createParcelable(parcel, header, TargetingParcel.CREATOR);
                    break;
                case 12:
                    moreStrings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 13:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    errorInfo = (ErrorInfo) SafeParcelReader.createParcelable(parcel, header, ErrorInfo.CREATOR);
                    break;
                case 15:
                    errorParcelable = (ErrorParcelable) SafeParcelReader.createParcelable(parcel, header, ErrorParcelable.CREATOR);
                    break;
                case 16:
                    moreBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 17:
                    longValue = SafeParcelReader.readLongObject(parcel, header);
                    break;
                default:
                    // Skipping the field's data by its header lets the loop go on to the next
                    // field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at end after the last field.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ErrorBundleParcelable(clientConfig, bytes, ints, strings, moreInts, byteArrays, flag, serverFlags, targetingParcel, moreStrings, intValue, errorInfo, errorParcelable, moreBytes, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ErrorBundleParcelable[size];
    }
}
