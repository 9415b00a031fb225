/*
 * Small helpers that place a measure-policy call between two composer calls, intern an ASN.1
 * object identifier, and write an int and a boolean to a Parcel, plus a callback that calls D0 on
 * its target.
 */
package unnamed;

import android.os.Parcel;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import z1.Composer;

public final class ParcelAndOidUtils implements zc.o_2.a_2 {
    public static c3.b0_2 createAndEnd(Composer composer, int key, k2.b_2 alignment, boolean enabled, Composer composer1, int changed) {
        // composer.e(key) runs before h1.k_2.c and composer.e(changed) runs after it, so the
        // policy is built between the two calls.
        composer.e(key);
        c3.b0_2 measurePolicy = h1.k_2.c(alignment, enabled, composer1);
        composer.e(changed);
        return measurePolicy;
    }

    public static ASN1ObjectIdentifier toInternedOid(String oid) {
        return new ASN1ObjectIdentifier(oid).intern();
    }

    public static void writeIntAndBoolean(Parcel parcel, int value, Boolean flag) {
        parcel.writeInt(value);
        // The boolean is written after value as an int, 1 or 0, so readers must read two ints in
        // this order; a null flag throws NullPointerException when unboxed.
        parcel.writeInt(flag.booleanValue() ? 1 : 0);
    }

    @Override
    public void invoke(Object target) {
        ((bb.b_2) target).D0();
    }

    public ParcelAndOidUtils(int code, long id, bb.b_2.a_2 callback) {}
}
