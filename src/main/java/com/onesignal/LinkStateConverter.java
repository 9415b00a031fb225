/*
 * Maps 1-based int codes for login states, URL schemes and verification methods to strings, parses
 * login state names back to codes, and appends a formatted time to a builder. Name getters throw
 * NullPointerException on an unknown code, while label getters return the text "null" instead.
 */
package com.onesignal;

import tokens.ColorSchemeTokens;

/**
 * Name conversions for enum values stored as 1-based ints.
 */
public final class LinkStateConverter {

    /**
     * Codes map as 1 LoggedIn, 2 NeedsVerification, 3 LoggedOut, not in the order of the cases;
     * for example, 3 gives "LoggedOut" and 0 throws.
     */
    public static String getLoginStateName(int selectedIndex) {
        switch (selectedIndex) {
            case 1:
                return "LoggedIn";
            case 3:
                return "LoggedOut";
            case 2:
                return "NeedsVerification";
            default:
                throw new NullPointerException();
        }
    }

    public static String getLoginStateLabel(int selectedIndex) {
        switch (selectedIndex) {
            case 1:
                return "LoggedIn";
            case 3:
                return "LoggedOut";
            case 2:
                return "NeedsVerification";
            default:
                return "null";
        }
    }

    /**
     * For example, 2 gives "https" and 4 throws.
     */
    public static String getSchemeName(int selectedIndex) {
        switch (selectedIndex) {
            case 1:
                return "data";
            case 3:
                return "http";
            case 2:
                return "https";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * The formatted value comes first and string follows it directly, with no separator.
     */
    public static void appendTime(long l, StringBuilder builder, String string) {
        builder.append(ColorSchemeTokens.format(l));
        builder.append(string);
    }

    /**
     * The inverse of getLoginStateName: "NeedsVerification" gives 2. Matching is exact and
     * case-sensitive, so "loggedin" throws IllegalArgumentException.
     */
    public static int parseLoginState(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }

        if (string.equals("LoggedIn")) {
            return 1;
        }

        if (string.equals("NeedsVerification")) {
            return 2;
        }

        if (!string.equals("LoggedOut")) {
            throw new IllegalArgumentException("No enum constant com.stripe.android.paymentsheet.state.LinkState.LoginState.".concat(string));
        }

        return 3;
    }

    /**
     * Accepts codes 1 to 5; for example, 4 gives "instant" and 6 throws.
     */
    public static String getVerificationMethodName(int selectedIndex) {
        switch (selectedIndex) {
            case 1:
                return "automatic";
            case 3:
                return "microdeposits";
            case 2:
                return "skip";
            case 4:
                return "instant";
            case 5:
                return "instant_or_skip";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Same codes as getVerificationMethodName, but the text is capitalised and camel-cased, so 5
     * gives "InstantOrSkip".
     */
    public static String getVerificationMethodLabel(int selectedIndex) {
        switch (selectedIndex) {
            case 1:
                return "Automatic";
            case 3:
                return "Microdeposits";
            case 2:
                return "Skip";
            case 4:
                return "Instant";
            case 5:
                return "InstantOrSkip";
            default:
                return "null";
        }
    }
}
