package payment.appearance;

import androidx.activity.f_2;

public final class StripeShapes {
    public final float cornerRadius;
    public final float borderStrokeWidth;
    public final float borderStrokeWidthSelected;

    @Override
    public final int hashCode() {
        // This must agree with equals below. It uses the same three fields in declaration order
        // with multiplier 31.
        int i = Float.floatToIntBits(this.cornerRadius) * 31;
        int hashCombine = f_2.c(this.borderStrokeWidth, i, 31);
        return Float.floatToIntBits(this.borderStrokeWidthSelected) + hashCombine;
    }

    public StripeShapes(float f, float f2, float f3) {
        this.cornerRadius = f;
        this.borderStrokeWidth = f2;
        this.borderStrokeWidthSelected = f3;
    }

    /**
     * Bit 1 of the mask takes cornerRadius from the source, and bit 2 takes borderStrokeWidth.
     * Example: mask 3 keeps both source values and ignores f and f2.
     */
    public static StripeShapes copy$default(StripeShapes shapesDefs, float f, float f2, int i) {
        if ((i & 1) != 0) {
            f = shapesDefs.cornerRadius;
        }
        if ((i & 2) != 0) {
            f2 = shapesDefs.borderStrokeWidth;
        }
        float f3 = shapesDefs.borderStrokeWidthSelected;
        // Dereferences the source, so a null argument throws NullPointerException here even when
        // no mask bit read from it.
        shapesDefs.getClass();
        return new StripeShapes(f, f2, f3);
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StripeShapes)) {
            return false;
        }
        StripeShapes shapesDefs = (StripeShapes) obj;
        // Uses Float.compare for each field, so NaN fields compare equal and -0.0f differs from
        // 0.0f.
        if (Float.compare(this.cornerRadius, shapesDefs.cornerRadius) == 0 && Float.compare(this.borderStrokeWidth, shapesDefs.borderStrokeWidth) == 0 && Float.compare(this.borderStrokeWidthSelected, shapesDefs.borderStrokeWidthSelected) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "StripeShapes(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ", borderStrokeWidthSelected=" + this.borderStrokeWidthSelected + ")";
    }
}
