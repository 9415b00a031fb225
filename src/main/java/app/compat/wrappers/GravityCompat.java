/*
 * Forwards to the platform Gravity helpers: both apply variants place a w by h box inside
 * container by gravity and layout direction into outRect, one adding xAdj and yAdj offsets.
 * applyGravityDisplay adjusts inoutRect against display.
 */
package app.compat.wrappers;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityCompat {
    public static void applyGravity(int gravity, int w, int h, Rect container, int xAdj, int yAdj, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
    }

    public static void applyGravityWithRect(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    public static void applyGravityDisplay(int gravity, Rect display, Rect inoutRect, int layoutDirection) {
        Gravity.applyDisplay(gravity, display, inoutRect, layoutDirection);
    }
}
