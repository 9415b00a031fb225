/*
 * Carries a name, a tag and an int level across a Parcel as safe-parcel fields 1, 2 and 3; the
 * values are final and set only by the constructor.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableNameTag extends AbstractSafeParcelable {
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
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.name, false);
        SafeParcelWriter.writeString(dest, 2, this.tag, false);
        // The int is always written, so unlike a null string it is never missing from the Parcel.
        SafeParcelWriter.writeInt(dest, 3, this.level);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
