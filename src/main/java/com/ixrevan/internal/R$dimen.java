/*
 * Holds two mutable int identifiers, looked up by dimension name.
 */
package com.ixrevan.internal;

public final class R$dimen {
    public static int sns_collapsed_intro_height = 2131166037;
    public static int sns_margin_medium = 2131166048;
}
