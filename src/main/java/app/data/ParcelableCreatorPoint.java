/*
 * Rebuilds a PointPair from a safe-parcel Parcel, reading field 2 as the first double and field 3
 * as the second; other ids are skipped, and a missing field stays 0.0.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreatorPoint implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                d = SafeParcelReader.readDouble(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                d2 = SafeParcelReader.readDouble(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor arguments follow the field ids, so field 2 always becomes the first
        // argument, whatever order the fields arrive in.
        return new PointPair(d, d2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PointPair[i];
    }
}
