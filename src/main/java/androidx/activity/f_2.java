/*
 * Groups unrelated static helpers: builder and parcel steps, a single-entry map, a float hash
 * step, a null-only type check and three mappings from state codes 1 to 3 to fixed strings.
 */
package androidx.activity;

import android.os.Parcel;

import app.data.ConfigEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class f_2 {
    /**
     * Returns the builder's whole content after the append, not just the two new characters. For
     * example, "x" with 5 and ':' gives "x5:".
     */
    public static String d(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static HashMap e(Class cls, ConfigEntry configEntry) {
        HashMap map = new HashMap();
        map.put(cls, configEntry);
        return map;
    }

    /**
     * Writes the tag and then the entry count. The caller must write the entries in this
     * iterator's order so the count matches what follows.
     */
    public static Iterator f(Parcel parcel, int i, Map map) {
        parcel.writeInt(i);
        parcel.writeInt(map.size());
        return map.entrySet().iterator();
    }

    /**
     * The algorithm name is the builder's entire content after appending the identifier, so any
     * prefix already in sb becomes part of the registered name.
     */
    public static void h(StringBuilder sb, ASN1ObjectIdentifier identifier, ConfigurableProvider configurableProvider, String str) {
        sb.append(identifier);
        configurableProvider.addAlgorithm(sb.toString(), str);
    }

    public static final String a(int state) {
        // Relies on b, so any state other than 1 to 3 throws here as well.
        return "stripe_android.connections.".concat(b(state));
    }

    public static String b(int state) {
        if (state == 1) {
            return "sheet.presented";
        }
        if (state == 2) {
            return "sheet.closed";
        }
        if (state != 3) {
            // Any state other than 1, 2 or 3 ends in a thrown NullPointerException instead of a
            // returned string.
            throw null;
        }
        return "sheet.failed";
    }

    public static int c(float f, int result, int multiplier) {
        // Adds before multiplying, and overflow wraps silently. For example, f = 0.0f (bits 0),
        // result 5 and multiplier 31 give 31 * (0 + 5) = 155.
        return multiplier * (Float.floatToIntBits(f) + result);
    }

    public static void g(Object Obj) {
        // Returns quietly only for null, and any non-null argument throws ClassCastException.
        if (Obj != null) {
            throw new ClassCastException();
        }
    }

    public static String i(int state) {
        if (state == 1) {
            return "OK";
        }
        if (state == 2) {
            return "BAD_CONFIG";
        }
        if (state == 3) {
            return "AUTH_ERROR";
        }
        // Unknown states return the four-letter text "null", not a null reference. The same holds
        // in j.
        return "null";
    }

    public static String j(int state) {
        if (state == 1) {
            return "SheetPresented";
        }
        if (state == 2) {
            return "SheetClosed";
        }
        if (state != 3) {
            return "null";
        }
        return "SheetFailed";
    }
}
