/*
 * Rebuilds an ArrayHolder from a safe-parcel Parcel, taking field 2 as the count and field 3 as a
 * string array and skipping any other field; a missing field leaves the array null and the count
 * 0.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreatorArray implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] values = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id; a repeated id
            // overwrites the earlier value.
            char c = (char) readInt;
            if (c == 2) {
                count = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                values = SafeParcelReader.createStringArray(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ArrayHolder(values, count);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ArrayHolder[i];
    }
}
