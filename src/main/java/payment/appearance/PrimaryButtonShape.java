/*
 * Immutable pair of a button corner radius and border stroke width. equals uses Float.compare, so
 * NaN equals NaN and 0.0f differs from -0.0f. This matches hashCode, which hashes
 * Float.floatToIntBits.
 */
package payment.appearance;

public final class PrimaryButtonShape {
    public final float cornerRadius;
    public final float borderStrokeWidth;


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimaryButtonShape)) {
            return false;
        }
        PrimaryButtonShape primaryButtonShape = (PrimaryButtonShape) obj;
        return Float.compare(this.cornerRadius, primaryButtonShape.cornerRadius) == 0 && Float.compare(this.borderStrokeWidth, primaryButtonShape.borderStrokeWidth) == 0;
    }

    public PrimaryButtonShape(float f, float f2) {
        this.cornerRadius = f;
        this.borderStrokeWidth = f2;
    }


    @Override
    public final int hashCode() {
        // Example: cornerRadius 6 and width 0 give floatToIntBits(6f)*31 + 0, since the bits of
        // 0.0f are all zero.
        int floatToIntBits = Float.floatToIntBits(this.cornerRadius) * 31;
        return Float.floatToIntBits(this.borderStrokeWidth) + floatToIntBits;
    }

    @Override
    public final String toString() {
        return "PrimaryButtonShape(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ")";
    }
}
