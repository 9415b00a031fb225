/*
 * Static helpers that build a descriptor entry from a tag and a policy, register an algorithm
 * class name with a provider, and map small ints to mode and layer names and back.
 */
package app.data;

import java.util.Collections;
import java.util.HashMap;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ValueMappers {
    public static ConfigEntry buildSpec(HashMap map, int i, PolicyKind policyKind) {
        Collections.unmodifiableMap(new HashMap(map));
        return new ConfigEntry(i, policyKind);
    }

    public static void registerAlgorithm(StringBuilder builder, String prefix, String suffix, ConfigurableProvider provider, String key) {
        // The builder is appended to, not cleared, so its current text becomes the front of the
        // registered value; an empty builder with "a." and "B" registers "a.B" under key.
        builder.append(prefix);
        builder.append(suffix);
        provider.addAlgorithm(key, builder.toString());
    }

    public static String modeKeyOf(int i) {
        if (i == 1) {
            return "manual";
        }
        // Only 1 and 2 are mapped; any other value throws NullPointerException.
        if (i != 2) {
            throw null;
        }
        return "automatic";
    }

    public static String modeDisplayName(int i) {
        if (i == 1) {
            return "Manual";
        }
        if (i != 2) {
            throw null;
        }
        return "Automatic";
    }

    public static String layerTypeName(int i) {
        if (i == 1) {
            return "PRE_COMP";
        }
        if (i == 2) {
            return "SOLID";
        }
        if (i == 3) {
            return "IMAGE";
        }
        if (i == 4) {
            return "NULL";
        }
        if (i == 5) {
            return "SHAPE";
        }
        if (i == 6) {
            return "TEXT";
        }
        // Unmatched values return the four-letter string "null", not a null reference, while 7
        // maps to "UNKNOWN".
        if (i != 7) {
            return "null";
        }
        return "UNKNOWN";
    }

    public static String captureModeName(int i) {
        if (i == 1) {
            return "Manual";
        }
        // Any value other than 1 or 2 gives the string "null" here, whereas modeDisplayName
        // throws.
        if (i != 2) {
            return "null";
        }
        return "Automatic";
    }

    public static int parseCaptureMethod(String str) {
        // Matching is exact and case-sensitive and reverses captureModeName for "Manual" and
        // "Automatic"; "manual" throws IllegalArgumentException, and null throws
        // NullPointerException.
        if (str != null) {
            if (str.equals("Manual")) {
                return 1;
            }
            if (str.equals("Automatic")) {
                return 2;
            }
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.DeferredIntentParams.CaptureMethod.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }
}
