/*
 * Holds one mutable int identifier, looked up by layout name.
 */
package com.ixrevan.idensic_mobile_sdk_liveness_3dface;

public final class R$layout {
    public static int sns_fragment_liveness_3dface = 2131558662;
}
