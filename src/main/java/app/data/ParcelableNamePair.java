package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.mlkit_vision_face_bundled.nd_2;
import parceling.AbstractParcelable;

/**
 * Field numbers 2 and 3 tell the reader which value is the key and which is the value, whatever
 * the write order. Changing them breaks parcels read through CREATOR.
 */
public final class ParcelableNamePair extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableNamePair> CREATOR = new QuestionnaireFieldView();
    public String key;
    public String value;

    public ParcelableNamePair() {}

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = nd_2.H(dest, 20293);
        nd_2.D(dest, 2, this.key);
        nd_2.D(dest, 3, this.value);
        nd_2.K(dest, start);
    }

    public ParcelableNamePair(String key2, String value2) {
        this.key = key2;
        this.value = value2;
    }
}
