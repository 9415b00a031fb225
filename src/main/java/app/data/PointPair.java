/*
 * Holds two doubles and writes them into a Parcel as one SafeParcelable object, each under its own
 * field number, so the CREATOR can rebuild the pair.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two coordinates, written as fields 2 and 3 that ParcelableCreatorPoint reads.
 */
public final class PointPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PointPair> CREATOR = new ParcelableCreatorPoint();
    public final double first;
    public final double second;

    public PointPair(double first, double second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is what finishObjectHeader needs to write the object's
        // length, so every field write must sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeDouble(dest, 2, this.first);
        SafeParcelWriter.writeDouble(dest, 3, this.second);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
