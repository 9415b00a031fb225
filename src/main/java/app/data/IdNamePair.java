package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.mlkit_vision_face_bundled.nd_2;
import parceling.AbstractParcelable;

public final class IdNamePair extends AbstractParcelable {
    public static final Parcelable.Creator<IdNamePair> CREATOR = new IdNamePairCreator();
    public final String code;
    public final String label;

    public IdNamePair(String code2, String label2) {
        this.code = code2;
        this.label = label2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // All field writes must stay between this call and the closing call, which takes this
        // call's result.
        int start = nd_2.H(dest, 20293);
        // Field numbers 1 and 2 identify code and label.
        nd_2.D(dest, 1, this.code);
        nd_2.D(dest, 2, this.label);
        nd_2.K(dest, start);
    }
}
