/*
 * Builds a DisplayCutout through the platform constructor that takes safe insets, four bounding
 * rectangles and a second Insets, passing every argument unchanged and in the same order.
 */
package app.compat.wrappers;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

public final class DisplayCutoutCompat2 {
    public static DisplayCutout createDisplayCutout(
            Insets insets,
            Rect rect1,
            Rect rect2,
            Rect rect3,
            Rect rect4,
            Insets insets2) {
        return new DisplayCutout(
                insets,
                rect1,
                rect2,
                rect3,
                rect4,
                insets2);
    }
}
