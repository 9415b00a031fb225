/*
 * Collects unrelated static helpers: a string join, a call sequence on a Composer, a copy of one
 * ASN.1 element's octets, and lookups between the ints 1 to 3 and fixed names. invoke is the only
 * instance method.
 */
package app.compat.wrappers;

import e3.g_2;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.util.Arrays;

import z1.Composer;

public final class SeverityHelper implements zc.o_2.a_2 {
    /**
     * For example, appendWithChar("ab", "cd", '!') gives "abcd!". A null second is appended as
     * "null", while a null first makes the StringBuilder constructor throw NullPointerException.
     */
    public static String appendWithChar(String first, String second, char last) {
        return new StringBuilder(first).append(second).append(last).toString();
    }

    public static z1.k2_2 updateAndWrap(Composer composer, androidx.compose.ui.platform.c5_2 configuration, g_2.a_2.f setter, Composer wrapped) {
        // he.d0_2.s runs before composer.h(), and the returned k2_2 wraps the wrapped argument,
        // not composer.
        he.d0_2.s(composer, configuration, setter);
        composer.h();
        return new z1.k2_2<>(wrapped);
    }

    public static byte[] octetsAt(ASN1Sequence sequence, int index) {
        // Arrays.clone returns a copy, so writing into the result leaves the octets inside the
        // sequence unchanged.
        return Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(index)).getOctets());
    }

    @Override
    public void invoke(Object listener) {
        ((bb.b_2) listener).d0();
    }

    public SeverityHelper(bb.b_2.a_2 event, int count, long first, long second) {}

    public static String severityName(int i) {
        // Inverse of severityFromName for 1 to 3; any other value runs throw null, which throws
        // NullPointerException.
        switch (i) {
            case 1: return "LOW";
            case 2: return "MEDIUM";
            case 3: return "HIGH";
            default: throw null;
        }
    }

    public static String severityNameOrNull(int i) {
        // Uses the same mapping, but other values return the four-character string "null", not a
        // null reference.
        return i != 1 ? i != 2 ? i != 3 ? "null" : "HIGH" : "MEDIUM" : "LOW";
    }

    public static int severityFromName(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        // Matching is exact and case-sensitive, so "low" or " LOW" throws
        // IllegalArgumentException.
        if (str.equals("LOW")) {
            return 1;
        }
        if (str.equals("MEDIUM")) {
            return 2;
        }
        if (str.equals("HIGH")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.stripe.android.stripe3ds2.init.Warning.Severity."
                .concat(str));
    }

    public static String protocolVersionName(int i) {
        // 1 gives LEGACY, 2 gives LATEST, and anything else gives the string "null".
        return i != 1 ? i != 2 ? "null" : "LATEST" : "LEGACY";
    }
}
