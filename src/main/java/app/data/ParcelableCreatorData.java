/*
 * Rebuilds a ParcelableDetail from a safe-parcel Parcel using the ids that ParcelableDetail
 * writes: 2 for priority, 3 for title, 4 for subtitle and 5 for description. Unknown ids are
 * skipped, and a missing field keeps its default of null or 0.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreatorData implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String subtitle = null;
        String description = null;
        int priority = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                priority = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 3) {
                title = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 4) {
                subtitle = SafeParcelReader.createString(parcel, readInt);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                description = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // ensureAtEnd throws if reading did not stop exactly at the object's end, which catches a
        // header size that does not match the fields read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableDetail(priority, title, subtitle, description);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableDetail[i];
    }
}
