/*
 * Carries a priority and three strings across a Parcel as safe-parcel ids 2 to 5, matching what
 * ParcelableCreatorData reads back. The fields are public and mutable, and the no-argument
 * constructor leaves priority at 0 and the strings null.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableDetail extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableDetail> CREATOR = new ParcelableCreatorData();
    public int priority;
    public String title;
    public String subtitle;
    public String description;

    public ParcelableDetail() {}

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, this.priority);
        // With false, a null string is not written at all, and the reader then keeps its own
        // default of null.
        SafeParcelWriter.writeString(dest, 3, this.title, false);
        SafeParcelWriter.writeString(dest, 4, this.subtitle, false);
        SafeParcelWriter.writeString(dest, 5, this.description, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public ParcelableDetail(int priority2, String title2, String subtitle2, String description2) {
        this.priority = priority2;
        this.title = title2;
        this.subtitle = subtitle2;
        this.description = description2;
    }
}
