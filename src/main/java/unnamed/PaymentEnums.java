/*
 * Mostly lookups between integer codes and names for checkout modes, form actions, address fields
 * and session states, plus one helper that applies four node setters in a single composer pass.
 * Forward lookups come in two kinds: some throw a NullPointerException on an unknown code, while
 * their "OrNull" partners return the text "null". The parse methods run the other way and reject
 * null and unknown names with exceptions. Codes start at 1 in every lookup.
 */
package unnamed;

import androidx.compose.ui.platform.c5_2;

import layout.LayoutPolicy;

import node.NodeKeys.Keys.NodeFlagKey;
import node.NodeKeys.Keys.NodeLayoutKey;
import node.NodeKeys.Keys.NodeModifierKey;
import node.NodeKeys.Keys.NodeSetterKey;

import runtime.ComposeResult;
import runtime.Composer;

import units.Content;
import units.Style;

import updater.ComposeSetKt;

public final class PaymentEnums {
    /**
     * The int is appended in decimal, so "id=", 5, ";" gives "id=5;".
     */
    public static String concatWithInt(String base, int value, String suffix) { return (new StringBuilder(base)).append(value).append(suffix).toString(); }

    /**
     * Plain concatenation; by Java string rules, a null argument becomes the text "null".
     */
    public static String concatStrings(String first, String second) { return first + second; }

    /**
     * The four sets run in a fixed order (measure policy, content, style, composition) between
     * composer.u() and composer.h(). Each set targets its own composer argument, and the result
     * wraps updater.
     */
    public static ComposeResult composeAll(Composer composer, Composer set1, LayoutPolicy measurePolicy, NodeSetterKey setter1, Composer set2, Content content, NodeFlagKey setter2, Composer set3, Style style, NodeLayoutKey setter3, Composer set4, c5_2 composition, NodeModifierKey setter4, Composer updater) { composer.u(); ComposeSetKt.set(set1, measurePolicy, setter1); ComposeSetKt.set(set2, content, setter2); ComposeSetKt.set(set3, style, setter3); ComposeSetKt.set(set4, composition, setter4); composer.h(); return new ComposeResult<>(updater); }

public static String checkoutModeName(int value) { if (value == 1) { return "DEFAULT"; } if (value == 2) { return "COMPLETE_IMMEDIATE_PURCHASE"; } throw null; }

/**
 * Codes 1 to 5 are known; 6 or 0 throws a NullPointerException.
 */
public static String actionName(int formAction) { if (formAction == 1) { return "ADD_CARD"; } if (formAction == 2) { return "ADD_BANCONTACT"; } if (formAction == 3) { return "ADD_IDEAL"; } if (formAction == 4) { return "GOOGLE_PAY"; } if (formAction == 5) { return "OPEN_URL"; } throw null; }

/**
 * Uses the same codes as checkoutModeName with a different spelling, and parseCheckoutOption
 * inverts it.
 */
public static String checkoutOptionName(int value) { if (value == 1) { return "Default"; } if (value == 2) { return "CompleteImmediatePurchase"; } throw null; }

public static String addressFieldName(int value) { if (value == 1) { return "None"; } if (value == 2) { return "PostalCode"; } if (value == 3) { return "Full"; } throw null; }

public static String checkoutOptionNameOrNull(int value) { if (value == 1) { return "Default"; } if (value == 2) { return "CompleteImmediatePurchase"; } return "null"; }

/**
 * parseAddressField is the inverse: "PostalCode" parses to 2, and 2 maps back to "PostalCode".
 */
public static String addressFieldNameOrNull(int format) { if (format == 1) { return "None"; } if (format == 2) { return "PostalCode"; } if (format == 3) { return "Full"; } return "null"; }

/**
 * Five states in order from 1 to 5; unknown codes return the text "null".
 */
public static String sessionStateName(int state) { if (state == 1) { return "UNINITIALIZED"; } if (state == 2) { return "SESSION_INITIALIZED"; } if (state == 3) { return "ON_CAPTURE_SESSION_STARTED"; } if (state == 4) { return "ON_CAPTURE_SESSION_ENDED"; } if (state == 5) { return "CLOSED"; } return "null"; }

public static int parseCheckoutOption(String name) { if (name == null) { throw new NullPointerException("Name is null"); } if (name.equals("Default")) { return 1; } if (name.equals("CompleteImmediatePurchase")) { return 2; } throw new IllegalArgumentException("No enum constant com.stripe.android.GooglePayJsonFactory.TransactionInfo.CheckoutOption."+name); }

/**
 * Names must match exactly, and the exception message ends with the rejected name.
 */
public static int parseAddressField(String name) { if (name == null) { throw new NullPointerException("Name is null"); } if (name.equals("None")) { return 1; } if (name.equals("PostalCode")) { return 2; } if (name.equals("Full")) { return 3; } throw new IllegalArgumentException("No enum constant com.stripe.android.view.BillingAddressFields."+name); }
}
