/*
 * Static one-line helpers that forward to layout measuring, string building and flag creation,
 * plus lookups that turn small integer codes into constant names. None of them keeps state, so
 * each call stands alone. The name lookups differ on unknown codes: one throws a
 * NullPointerException, the others return the four-character text "null", so callers must not
 * treat that result as a real null reference.
 */
package unnamed;

import defaults.Defaults;

import graphics.ColorValue;

import java.io.IOException;

import lambdas.Lambda1;

import layout.LayoutResult;
import layout.LayoutScope;

import runtime.ChangedFlags;

public final class AsyncHelpers {
    /**
     * Passes Defaults.DEFAULT as the third argument, so callers only supply the size and the
     * placement block.
     */
    public static LayoutResult measureWithDefaults(LayoutScope measureScope, int width, int height, Lambda1 placementBlock) { return measureScope.measureWith(width, height, Defaults.DEFAULT, placementBlock); }

    /**
     * Appends to the caller's builder in place, so any earlier content stays in front of the
     * message.
     */
    public static String appendErrorMessage(IOException exception, StringBuilder builder) { builder.append(exception.getMessage()); return builder.toString(); }

    public static String concatFloat(String base, float value, String suffix) { return (new StringBuilder(base)).append(value).append(suffix).toString(); }

    /**
     * Wraps the raw long in a ColorValue before handing it to the shared factory.
     */
    public static ChangedFlags createDefault(long param) { return ComposeChangedFlagsKt.createDefault(new ColorValue(param)); }

/**
 * Codes 1 to 4 map to names; any other code reaches throw null, which raises a
 * NullPointerException.
 */
public static String getPaymentMethodName(int paymentMethod) { if (paymentMethod == 1) { return "SavedPaymentMethod"; } if (paymentMethod == 2) { return "AddCard"; } if (paymentMethod == 3) { return "GooglePay"; } if (paymentMethod == 4) { return "Link"; } throw null; }

/**
 * Unknown states return the text "null" rather than throwing.
 */
public static String getWorkStateName(int state) { if (state == 1) { return "IDLE"; } if (state == 2) { return "QUEUING"; } if (state == 3) { return "QUEUED"; } if (state == 4) { return "RUNNING"; } return "null"; }

public static String getWorkPolicyName(int policy) { if (policy == 1) { return "RUN_AS_NON_EXPEDITED_WORK_REQUEST"; } if (policy == 2) { return "DROP_WORK_REQUEST"; } return "null"; }
}
