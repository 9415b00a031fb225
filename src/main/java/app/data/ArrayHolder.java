/*
 * Carries a string array and a count across a Parcel in the safe-parcel format, framed by an
 * object header.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A count and a string array, written as fields 2 and 3 that ParcelableCreatorArray reads.
 */
public final class ArrayHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ArrayHolder> CREATOR = new ParcelableCreatorArray();
    public final String[] values;
    public final int count;

    public ArrayHolder(String[] values, int count) {
        this.values = values;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Keeping the header's start lets finishObjectHeader go back and write the object's length
        // once both fields are written.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, this.count);
        // With false, a null array leaves field 3 out rather than writing an explicit null.
        SafeParcelWriter.writeStringArray(dest, 3, this.values, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
