package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.mlkit_vision_face_bundled.nd_2;
import parceling.AbstractParcelable;

public final class ParcelableNameTag extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableNameTag> CREATOR = new ParcelableNameTagCreator();
    public final String name;
    public final String tag;
    public final int level;

    public ParcelableNameTag(String name2, String tag2, int level2) {
        this.name = name2;
        this.tag = tag2;
        this.level = level2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field numbers 1 to 3 identify name, tag and level, whatever the write order. Keep them
        // in step with what CREATOR reads.
        int start = nd_2.H(dest, 20293);
        nd_2.D(dest, 1, this.name);
        nd_2.D(dest, 2, this.tag);
        nd_2.y(dest, 3, this.level);
        nd_2.K(dest, start);
    }
}
