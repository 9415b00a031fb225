/*
 * Carries a key and a value string across a Parcel as safe-parcel fields 2 and 3; the no-argument
 * constructor leaves both null, and reading back goes through the creator in CREATOR.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableNamePair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableNamePair> CREATOR = new QuestionnaireFieldView();
    public String key;
    public String value;

    public ParcelableNamePair() {}

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Field ids start at 2 here, so a reader has to look for 2 and 3, not 1 and 2.
        SafeParcelWriter.writeString(dest, 2, this.key, false);
        SafeParcelWriter.writeString(dest, 3, this.value, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public ParcelableNamePair(String key2, String value2) {
        this.key = key2;
        this.value = value2;
    }
}
