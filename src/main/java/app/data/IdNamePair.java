/*
 * Holds a fixed code and label pair that writes itself into a Parcel in the safe-parcel layout,
 * with code as field 1 and label as field 2; reading back goes through the creator stored in
 * CREATOR.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IdNamePair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IdNamePair> CREATOR = new IdNamePairCreator();
    public final String code;
    public final String label;

    public IdNamePair(String code2, String label2) {
        this.code = code2;
        this.label = label2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Passing false means a null string is left out rather than written, so a reader sees the
        // field as absent.
        SafeParcelWriter.writeString(dest, 1, this.code, false);
        SafeParcelWriter.writeString(dest, 2, this.label, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
