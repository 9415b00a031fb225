/*
 * Immutable value of three float sizes: corner radius, border width, and border width when
 * selected. copy$default builds a new instance whose masked fields come from the source. equals
 * and hashCode cover all three fields through Float.compare and Float.floatToIntBits, so NaN
 * matches NaN and 0.0f differs from -0.0f.
 */
package payment.appearance;

import androidx.activity.f_2;

public final class StripeShapes {
    public final float cornerRadius;
    public final float borderStrokeWidth;
    public final float borderStrokeWidthSelected;

    @Override
    public final int hashCode() {
        int result = Float.floatToIntBits(this.cornerRadius) * 31;
        // f_2.c receives borderStrokeWidth, the running result and 31, and its return becomes the
        // running hash before the selected width's bits are added.
        int hashCombine = f_2.c(this.borderStrokeWidth, result, 31);
        return Float.floatToIntBits(this.borderStrokeWidthSelected) + hashCombine;
    }

    public StripeShapes(float cornerRadius, float borderStrokeWidth, float borderStrokeWidthSelected) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
        this.borderStrokeWidthSelected = borderStrokeWidthSelected;
    }

    /**
     * Bit 1 of the mask takes cornerRadius from the source, and bit 2 takes borderStrokeWidth.
     * Example: mask 3 keeps both source values and ignores the cornerRadius and borderStrokeWidth
     * arguments.
     */
    public static StripeShapes copy$default(StripeShapes source, float cornerRadius, float borderStrokeWidth, int mask) {
        if ((mask & 1) != 0) {
            cornerRadius = source.cornerRadius;
        }
        if ((mask & 2) != 0) {
            borderStrokeWidth = source.borderStrokeWidth;
        }
        // borderStrokeWidthSelected is always taken from the source, since the mask has no bit for
        // it.
        float borderStrokeWidthSelected = source.borderStrokeWidthSelected;
        source.getClass();
        return new StripeShapes(cornerRadius, borderStrokeWidth, borderStrokeWidthSelected);
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StripeShapes)) {
            return false;
        }
        StripeShapes other = (StripeShapes) obj;
        // Float.compare is used instead of == so that equality agrees with the bit-based hashCode.
        if (Float.compare(this.cornerRadius, other.cornerRadius) == 0 && Float.compare(this.borderStrokeWidth, other.borderStrokeWidth) == 0 && Float.compare(this.borderStrokeWidthSelected, other.borderStrokeWidthSelected) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "StripeShapes(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ", borderStrokeWidthSelected=" + this.borderStrokeWidthSelected + ")";
    }
}
