package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableNamePair: its CREATOR.
 */
public final class QuestionnaireFieldView implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 2 is the key and field 3 the value. An absent field stays null, and unknown
        // numbers are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String key = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                key = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 3) {
                value = SafeParcelReader.createString(parcel, readInt);
            } else {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableNamePair(key, value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableNamePair[i];
    }
}
