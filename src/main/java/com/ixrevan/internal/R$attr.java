/*
 * Holds two mutable int identifiers, looked up by attribute name.
 */
package com.ixrevan.internal;

public final class R$attr {
    public static int sns_colorOnProcessing = 2130969826;
    public static int sns_colorOnRejected = 2130969827;
}
