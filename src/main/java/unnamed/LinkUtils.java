/*
 * Helpers that apply two values to composers before creating a k2_2 holder, run a block under a
 * default priority, and map codes to address component type strings and cancellation reasons.
 * addressComponentType covers codes 1 to 17 and throws for any other code. backPressedReasonName
 * and canceledReasonName share one table but differ on unknown codes: the first throws and the
 * second returns the text "null". parseCanceledReason inverts that table.
 */
package unnamed;

import d1.u1_2;

import e3.g_2$a_2$c;
import e3.g_2$a_2$e;

import z1.k2_2;
import z1.q1_2;

public final class LinkUtils {
    /**
     * Through he.d0_2.s, this applies measurePolicy with setterKey to composerImpl and then
     * compositionContext with policyKey to composerImpl1, in that order, before wrapping
     * composerImpl2 in a new k2_2.
     */
    public static k2_2 createStateHolder(z1.i_2 composerImpl, c3.b0_2 measurePolicy, g_2$a_2$c setterKey, z1.i_2 composerImpl1, q1_2 compositionContext, g_2$a_2$e policyKey, z1.i_2 composerImpl2) {
        he.d0_2.s(composerImpl, measurePolicy, setterKey);
        he.d0_2.s(composerImpl1, compositionContext, policyKey);
        return new k2_2<>(composerImpl2);
    }

    public static Object invokeWithDefaultScope(e1.a1_2 host, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        return host.c(u1_2.Default, block, continuation);
    }

    /**
     * Codes run from 1 to 17 in order; for example, 5 gives "country", 9 gives "postal_code" and
     * 12 gives "street_number".
     */
    public static String addressComponentType(int type) {
        if (type == 1) {
            return "administrative_area_level_1";
        }
        if (type == 2) {
            return "administrative_area_level_2";
        }
        if (type == 3) {
            return "administrative_area_level_3";
        }
        if (type == 4) {
            return "administrative_area_level_4";
        }
        if (type == 5) {
            return "country";
        }
        if (type == 6) {
            return "locality";
        }
        if (type == 7) {
            return "neighborhood";
        }
        if (type == 8) {
            return "postal_town";
        }
        if (type == 9) {
            return "postal_code";
        }
        if (type == 10) {
            return "premise";
        }
        if (type == 11) {
            return "route";
        }
        if (type == 12) {
            return "street_number";
        }
        if (type == 13) {
            return "sublocality";
        }
        if (type == 14) {
            return "sublocality_level_1";
        }
        if (type == 15) {
            return "sublocality_level_2";
        }
        if (type == 16) {
            return "sublocality_level_3";
        }
        if (type != 17) {
            // Codes below 1 or above 17 throw NullPointerException through throw null.
            throw null;
        }
        return "sublocality_level_4";
    }

    public static String backPressedReasonName(int reason) {
        if (reason == 1) {
            return "BackPressed";
        }
        if (reason == 2) {
            return "PayAnotherWay";
        }
        if (reason != 3) {
            throw null;
        }
        // Codes other than 1 to 3 throw NullPointerException.
        return "LoggedOut";
    }

    public static String canceledReasonName(int reason) {
        if (reason == 1) {
            return "BackPressed";
        }
        if (reason == 2) {
            return "PayAnotherWay";
        }
        if (reason == 3) {
            return "LoggedOut";
        }
        // Unknown codes give the text "null" instead of throwing.
        return "null";
    }

    public static int parseCanceledReason(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("BackPressed")) {
            return 1;
        }
        if (name.equals("PayAnotherWay")) {
            return 2;
        }
        // A null name has already thrown above; "PayAnotherWay" parses to 2 and "LoggedOut" to 3.
        if (!name.equals("LoggedOut")) {
            throw new IllegalArgumentException("No enum constant com.stripe.android.link.LinkActivityResult.Canceled.Reason."
                    .concat(name));
        }
        return 3;
    }
}
