/*
 * Wraps a possibly null DisplayCutout so that equality, hashing and the text form work on the
 * wrapper, and groups static platform calls in two nested classes that hold no state. Equality and
 * hash depend only on the wrapped cutout, so two wrappers of null are equal and both hash to 0.
 * Api28Impl reads safe insets and bounding rects and builds a cutout from safe insets and rects.
 * Api30Impl reads waterfall insets and hands creation of a cutout to DisplayCutoutCompat2.
 */
package app.compat.wrappers;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * Wrapper for {@link DisplayCutout}.
 *
 * @see DisplayCutout
 */
public final class DisplayCutoutCompat {

    /**
     * May be null: equals, hashCode and toString all handle that, but passing null to the nested
     * readers throws NullPointerException.
     */
    public final DisplayCutout displayCutout;

    public DisplayCutoutCompat(@Nullable DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DisplayCutoutCompat.class != o.getClass()) {
            return false;
        }

        DisplayCutoutCompat that = (DisplayCutoutCompat) o;
        return Objects.equals(displayCutout, that.displayCutout);
    }

    @Override
    public final int hashCode() {
        return displayCutout == null ? 0 : displayCutout.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        // A null cutout prints as DisplayCutoutCompat{null}, because string concatenation turns
        // null into "null".
        return "DisplayCutoutCompat{" + displayCutout + "}";
    }

    public static final class Api28Impl {
        public static int getSafeInsetTop(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }

        public static int getSafeInsetBottom(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static int getSafeInsetLeft(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        public static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
            return displayCutout.getBoundingRects();
        }

        @NonNull
        public static DisplayCutout createDisplayCutout(@NonNull Rect safeInsets,
                @NonNull List<Rect> boundingRects) {
            // Uses the two-argument DisplayCutout constructor, passing the safe insets and the
            // list of rects straight through.
            return new DisplayCutout(safeInsets, boundingRects);
        }
    }

    public static final class Api30Impl {
        @NonNull
        public static DisplayCutout createDisplayCutoutWithWaterfall(@Nullable Insets safeInsets,
                @Nullable Rect boundLeft, @Nullable Rect boundTop, @Nullable Rect boundRight,
                @Nullable Rect boundBottom, @NonNull Insets waterfallInsets) {
            // All six arguments are passed on unchanged and in the same order.
            return DisplayCutoutCompat2.createDisplayCutout(safeInsets, boundLeft, boundTop, boundRight,
                    boundBottom, waterfallInsets);
        }

        public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
            return displayCutout.getWaterfallInsets();
        }
    }
}
