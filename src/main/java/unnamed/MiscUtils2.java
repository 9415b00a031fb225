/*
 * Helpers that forward to a lazy-list scope with masked defaults, read attribute names and reader
 * values, bind values into composers, and map integer codes to names. Each mask parameter chooses
 * defaults bit by bit, and a set bit substitutes a default for the matching argument.
 * frameworkClassName and frameworkName use the same four codes, so one code selects matching
 * entries in both. captureMethodName and parseCaptureMethod are inverses for codes 1 and 2.
 */
package unnamed;

import e3.g_2$a_2$c;
import e3.g_2$a_2$e;

import z1.Composer;
import z1.k2_2;
import z1.q1_2;

import org.xml.sax.Attributes;

import java.util.List;

public final class MiscUtils2 {
    /**
     * Bit 2 replaces key with null, and bit 4 passes i1.o0_2.j as the third argument (otherwise
     * null). For example, mask 6 passes null and i1.o0_2.j, while mask 0 passes key and null.
     */
    public static void launchWithDefaults(i1.p0_2 lazyListScope, int index, kotlin.jvm.functions.Function1 key, g2.a_2 content, int mask) {
        lazyListScope.b(index, (mask & 2) != 0 ? null : key, (mask & 4) != 0 ? i1.o0_2.j : null, content);
    }

    /**
     * Returns the ordinal of the enum constant that w8.j_2.f_2.n gives for the local name at
     * index.
     */
    public static int getLocalNameOrdinal(Attributes attributes, int index) {
        return w8.j_2.f_2.n(attributes.getLocalName(index)).ordinal();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Same steps as LinkUtils.createStateHolder: two he.d0_2.s calls in fixed order, then a new
     * k2_2 around stateComposer.
     */
    public static k2_2 createBoundState(Composer composer, c3.b0_2 measurePolicy, g_2$a_2$c setterKey, Composer contextComposer, q1_2 compositionContext, g_2$a_2$e policyKey, Composer stateComposer) {
        he.d0_2.s(composer, measurePolicy, setterKey);
        he.d0_2.s(contextComposer, compositionContext, policyKey);
        return new k2_2<>(stateComposer);
    }

    /**
     * Passes key g with -1 as the second argument, then casts the result to Integer and unboxes
     * it.
     */
    public static int readIntOrMinusOne(d0.y0_2 reader) {
        return (Integer) reader.o(d0.y0_2.g, -1);
    }

    public static List readList(d0.y0_2 reader) {
        return reader.o(d0.y0_2.k, null);
    }

    /**
     * Uses reader.c with key e, which takes no fallback argument, unlike the o-based readers
     * beside it.
     */
    public static int readIntRequired(d0.y0_2 reader) {
        return (Integer) reader.c(d0.y0_2.e);
    }

    public static int readIntOrZero(d0.y0_2 reader) {
        return (Integer) reader.o(d0.y0_2.f, 0);
    }

    /**
     * Codes other than 1 to 4 throw NullPointerException through throw null.
     */
    public static String frameworkClassName(int type) {
        if (type == 1) {
            return "com.facebook.react.bridge.NativeModule";
        }
        if (type == 2) {
            return "io.flutter.embedding.engine.FlutterEngine";
        }
        if (type == 3) {
            return "org.apache.cordova.CordovaActivity";
        }
        if (type != 4) {
            throw null;
        }
        return "com.unity3d.player.UnityPlayerActivity";
    }

    public static String frameworkName(int type) {
        if (type == 1) {
            return "react-native";
        }
        if (type == 2) {
            return "flutter";
        }
        if (type == 3) {
            return "cordova";
        }
        if (type != 4) {
            throw null;
        }
        return "unity";
    }

    /**
     * Bit 1 of mask replaces item with null, and the second argument is always null.
     */
    public static void dispatchWithDefault(i1.p0_2 lazyListScope, Object item, kotlin.jvm.functions.Function3 content, int mask) {
        lazyListScope.e((mask & 1) != 0 ? null : item, null, content);
    }

    public static void init() {}

    public static String captureMethodName(int method) {
        if (method == 1) {
            return "Automatic";
        }
        if (method != 2) {
            throw null;
        }
        return "Manual";
    }

    public static int parseCaptureMethod(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("Automatic")) {
            return 1;
        }
        // Only exact, case-sensitive matches parse: "Automatic" gives 1, "Manual" gives 2, and
        // anything else throws IllegalArgumentException.
        if (!name.equals("Manual")) {
            throw new IllegalArgumentException("No enum constant com.stripe.android.paymentsheet.PaymentSheet.IntentConfiguration.CaptureMethod."
                    .concat(name));
        }
        return 2;
    }
}
