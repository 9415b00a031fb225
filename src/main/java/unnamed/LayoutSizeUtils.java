/*
 * Computes a width and height pair for the view behind a y7.j_2 holder, and converts collection
 * modes and gradient spread modes between codes and names. measureSizes resolves each dimension in
 * the same order: wrap-content gives the undefined size; otherwise the layout-params size minus
 * padding is used, then the current view size minus padding, and finally no size. If either
 * dimension has no size, the whole result is null. The class also implements two pe.a_2 listener
 * interfaces, whose handlers do nothing or accept every item.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

import z1.Composer;

public final class LayoutSizeUtils implements pe.a_2.o_2, pe.a_2.l_2 {
    /**
     * Width is resolved fully before height, and a null width returns early without reading height
     * at all.
     */
    public static y7.f_2 measureSizes(y7.j_2 holder) {
        ViewGroup.LayoutParams layoutParams = holder.o().getLayoutParams();
        int layoutWidth;
        if (layoutParams != null) {
            layoutWidth = layoutParams.width;
        } else {
            // Missing layout params act as -1, the MATCH_PARENT value, which never stays positive
            // after subtracting non-negative padding, so the current width is used.
            layoutWidth = -1;
        }
        int viewWidth = holder.o().getWidth();
        // When holder.c() is true, padding is subtracted from both dimensions; otherwise padding
        // stays 0.
        boolean includePadding = holder.c();
        int horizontalPadding;
        int verticalPadding = 0;
        if (includePadding) {
            int paddingLeft = holder.o().getPaddingLeft();
            horizontalPadding = holder.o().getPaddingRight() + paddingLeft;
        } else {
            horizontalPadding = 0;
        }
        y7.b_2 widthSize;
        // -2 is WRAP_CONTENT: the dimension is left undefined.
        if (layoutWidth == -2) {
            widthSize = y7.b_2.b_3.a;
        } else {
            // For example, a layout width of 300 with left and right padding of 16 each gives 268.
            int availableWidth = layoutWidth - horizontalPadding;
            if (availableWidth > 0) {
                widthSize = new y7.b_2.a_2(availableWidth);
            } else {
                // For example, MATCH_PARENT on a 1080-wide view with no padding gives 1080, while
                // a view still 0 wide gives null.
                int fallbackWidth = viewWidth - horizontalPadding;
                if (fallbackWidth > 0) {
                    widthSize = new y7.b_2.a_2(fallbackWidth);
                } else {
                    widthSize = null;
                }
            }
        }
        if (widthSize == null) {
            return null;
        }
        ViewGroup.LayoutParams heightLayoutParams = holder.o().getLayoutParams();
        int layoutHeight;
        if (heightLayoutParams != null) {
            layoutHeight = heightLayoutParams.height;
        } else {
            layoutHeight = -1;
        }
        int viewHeight = holder.o().getHeight();
        if (holder.c()) {
            verticalPadding = holder.o().getPaddingTop() + holder.o().getPaddingBottom();
        }
        y7.b_2 heightSize;
        // Height follows the same rule as width, with -2 giving the undefined size.
        if (layoutHeight == -2) {
            heightSize = y7.b_2.b_3.a;
        } else {
            int availableHeight = layoutHeight - verticalPadding;
            if (availableHeight > 0) {
                heightSize = new y7.b_2.a_2(availableHeight);
            } else {
                int fallbackHeight = viewHeight - verticalPadding;
                if (fallbackHeight > 0) {
                    heightSize = new y7.b_2.a_2(fallbackHeight);
                } else {
                    heightSize = null;
                }
            }
        }
        if (heightSize == null) {
            return null;
        }
        return new y7.f_2(widthSize, heightSize);
    }

    public static void endComposerGroups(Composer composer) {
        composer.J();
        composer.K();
        composer.J();
        composer.J();
    }

    public static void reset() {}

    public static String paymentCollectionModeName(int mode) {
        if (mode == 1) {
            return "Automatic";
        }
        if (mode == 2) {
            return "Never";
        }
        // Code 3 maps to "Always" here, not "Full" as in the address table, and other codes throw
        // NullPointerException through throw null.
        if (mode != 3) {
            throw null;
        }
        return "Always";
    }

    public static String collectionModeNameAlways(int mode) {
        if (mode == 1) {
            return "Automatic";
        }
        if (mode == 2) {
            return "Never";
        }
        if (mode == 3) {
            return "Always";
        }
        // Same table as paymentCollectionModeName, except that unknown codes give the text "null".
        return "null";
    }

    public static int parseCollectionMode(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("Automatic")) {
            return 1;
        }
        if (name.equals("Never")) {
            return 2;
        }
        if (!name.equals("Always")) {
            throw new IllegalArgumentException("No enum constant com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode."
                    .concat(name));
        }
        return 3;
    }

    public static int parseGradientSpread(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("pad")) {
            return 1;
        }
        if (name.equals("reflect")) {
            return 2;
        }
        // For example, "reflect" gives 2, while "Repeat" with a capital letter throws
        // IllegalArgumentException.
        if (!name.equals("repeat")) {
            throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.".concat(name));
        }
        return 3;
    }

    /**
     * Ignores the position entirely.
     */
    @Override
    public void b(LatLng latLng) {}

    @Override
    public boolean e(re.j_2 item) {
        // Accepts every item without checking it.
        return true;
    }
}
