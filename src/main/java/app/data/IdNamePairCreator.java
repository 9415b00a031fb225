package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdNamePairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 1 is the code and field 2 the label, as IdNamePair writes them. An absent field
        // stays null, and unknown numbers are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String code = null;
        String label = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                code = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 2) {
                label = SafeParcelReader.createString(parcel, readInt);
            } else {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IdNamePair(code, label);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IdNamePair[i];
    }
}
