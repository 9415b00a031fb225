/*
 * Rebuilds a ParcelableNameTag by reading field headers until the object's end and keeping each
 * field it knows.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableNameTagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields 1 to 3 are name, tag and level, as ParcelableNameTag writes them. An absent field
        // stays null or 0, and unknown numbers are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String tag = null;
        int level = 0;
        while (parcel.dataPosition() < end) {
            // Each field begins with a header int whose low 16 bits, taken by the char cast, are
            // the field number; the whole int is passed on so the reader finds the field's size.
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                name = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 2) {
                tag = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 3) {
                level = SafeParcelReader.readInt(parcel, readInt);
            } else {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            }
        }
        // Throws unless reading stopped exactly at the object's end, so a malformed parcel fails
        // here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableNameTag(name, tag, level);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableNameTag[i];
    }
}
