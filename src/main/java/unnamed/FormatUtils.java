/*
 * String-concatenation helpers, small map builders, a composer call that follows a block with
 * three boolean writes, and several code-to-name and name-to-code lookups. Every method is static
 * and keeps no state. The lookups map codes 1 and 2 to pairs of names in different spellings;
 * depending on the method, unmatched codes either throw a NullPointerException or return the text
 * "null".
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

import lambdas.Lambda2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;

import runtime.GroupComposer;

import time.Clock;

public final class FormatUtils {
    /**
     * Ints are appended in decimal, so template "a", 1, "b", 2, "c" gives "a1b2c".
     */
    public static String concatFields(String template, int part1, String part2, int part3, String part4) { return (new StringBuilder(template)).append(part1).append(part2).append(part3).append(part4).toString(); }

    /**
     * The builder is changed in place, and the returned string includes anything it held before.
     */
    public static String appendThree(StringBuilder builder, String part1, String part2, String part3) { builder.append(part1); builder.append(part2); builder.append(part3); return builder.toString(); }

    public static StringBuilder newBuilder(String part1, String part2, String part3, String part4, String part5) { return new StringBuilder(part1).append(part2).append(part3).append(part4).append(part5); }

    /**
     * The clock is only dereferenced, so a null clock throws a NullPointerException; the date
     * itself comes from the system time at the moment of the call.
     */
    public static Date now(Clock clock) { clock.getClass(); return new Date(); }

/**
 * Returns a new HashMap holding the single given entry.
 */
public static HashMap newTypeMap(Class key, com.google.android.gms.internal.mlkit_vision_face_bundled.g0_2 value) { HashMap map = new HashMap<>(); map.put(key, value); return map; }

/**
 * Entries are keyed by nonce, so an existing entry with the same nonce is replaced, as HashMap.put
 * does.
 */
public static void putParameters(int keySize, int iv, ASN1ObjectIdentifier oid, HashMap parameters, Integer nonce) { parameters.put(nonce, new XMSSMTParameters(keySize, iv, oid)); }

    /**
     * The block runs first with the composer and flags, then the three booleans are written in
     * order.
     */
    public static void invokeWithFlags(int flags, Lambda2 block, GroupComposer composer, boolean param1, boolean param2, boolean param3) { block.invoke(composer, flags); composer.writeBoolean(param1); composer.writeBoolean(param2); composer.writeBoolean(param3); }

public static String formatName(int value) { if (value == 1) { return "MIN"; } if (value == 2) { return "FULL"; } throw null; }

/**
 * Returns the code itself for 1 and 2 and throws for anything else, so it acts as a range check.
 */
public static int formatOrdinal(int value) { if (value == 1) { return 1; } if (value == 2) { return 2; } throw null; }

public static String getManualEntryName(int manualEntryMode) { if (manualEntryMode == 1) { return "user_initiated_with_custom_manual_entry"; } throw null; }

public static String formatLabel(int value) { if (value == 1) { return "Min"; } if (value == 2) { return "Full"; } throw null; }

/**
 * Only code 1 is known; any other code returns the text "null".
 */
public static String getUpperCaseName(int manualEntryMode) { if (manualEntryMode == 1) { return "USER_INITIATED_WITH_CUSTOM_MANUAL_ENTRY"; } return "null"; }

public static String formatLabelOrNull(int format) { if (format == 1) { return "Min"; } if (format == 2) { return "Full"; } return "null"; }

/**
 * Matching is exact and case-sensitive, so "min" throws an IllegalArgumentException.
 */
public static int parseFormat(String name) { if (name == null) { throw new NullPointerException("Name is null"); } if (name.equals("Min")) { return 1; } if (name.equals("Full")) { return 2; } throw new IllegalArgumentException("No enum constant com.stripe.android.GooglePayJsonFactory.BillingAddressParameters.Format."+name); }
}
