/*
 * Supplies background and content colors from a two-by-two table of enabled versus disabled and
 * primary versus secondary. Each lookup picks one of eight stored longs, wraps it through
 * unnamed.c_2.G and the composer, and returns the result as state. Equality and hashing cover all
 * eight colors, so two instances built with the same values compare equal.
 */
package app.bottomsheet;

import z1.Composer;

public final class DefaultSwipeColors implements SwipeColors {
    public final long primaryEnabledColor;
    
    public final long secondaryEnabledColor;
    public final long primaryEnabledContentColor;
    public final long secondaryEnabledContentColor;
    
    public final long primaryDisabledColor;   
    public final long secondaryDisabledColor;
    public final long primaryDisabledContentColor;
    public final long secondaryDisabledContentColor;
   
    /**
     * Parameters arrive in pairs of color and content color: primary then secondary, first the
     * enabled set and then the disabled set. This is not the order the fields are declared in, so
     * callers must follow this sequence.
     */
    public DefaultSwipeColors(long primaryEnabledColor, long primaryEnabledContentColor, long secondaryEnabledColor, long secondaryEnabledContentColor, long primaryDisabledColor, long primaryDisabledContentColor, long secondaryDisabledColor, long secondaryDisabledContentColor) {
        this.primaryEnabledColor = primaryEnabledColor;
        this.primaryEnabledContentColor = primaryEnabledContentColor;
        this.secondaryEnabledColor = secondaryEnabledColor;
        this.secondaryEnabledContentColor = secondaryEnabledContentColor;
        this.primaryDisabledColor = primaryDisabledColor;
        this.primaryDisabledContentColor = primaryDisabledContentColor;
        this.secondaryDisabledColor = secondaryDisabledColor;
        this.secondaryDisabledContentColor = secondaryDisabledContentColor;
    }

    @Override
    public final z1.i1_2 backgroundColor(boolean enabled, boolean primary, Composer composer) {
        composer.e(-1026824757);
        Object traceMarker = z1.a0_2.a_6;
        long color;
        if (enabled) {
            color = primary ? this.primaryEnabledColor : this.secondaryEnabledColor;
        } else {
            color = primary ? this.primaryDisabledColor : this.secondaryDisabledColor;
        }
        // The chosen long is wrapped in a p2.v_2 and passed with the composer to unnamed.c_2.G.
        // Whatever that returns is handed back to the caller.
        z1.i1_2 state = unnamed.c_2.G(new p2.v_2(color), composer);
        composer.J();
        return state;
    }

    @Override
    public final z1.i1_2 contentColor(boolean enabled, boolean primary, Composer composer) {
        composer.e(1787700928);
        Object traceMarker = z1.a0_2.a_6;
        long color;
        if (enabled) {
            color = primary ? this.primaryEnabledContentColor : this.secondaryEnabledContentColor;
        } else {
            color = primary ? this.primaryDisabledContentColor : this.secondaryDisabledContentColor;
        }
        z1.i1_2 state = unnamed.c_2.G(new p2.v_2(color), composer);
        composer.J();
        return state;
    }
    
    @Override
	public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null ||
        		DefaultSwipeColors.class != object.getClass()) {
            return false;
        }
        DefaultSwipeColors defaultSwipeColors = (DefaultSwipeColors)object;
        if (!p2.v_2.c(this.primaryEnabledColor, defaultSwipeColors.primaryEnabledColor)) {
            return false;
        }
        if (!p2.v_2.c(this.primaryEnabledContentColor, defaultSwipeColors.primaryEnabledContentColor)) {
            return false;
        }
        if (!p2.v_2.c(this.secondaryEnabledColor, defaultSwipeColors.secondaryEnabledColor)) {
            return false;
        }
        if (!p2.v_2.c(this.secondaryEnabledContentColor, defaultSwipeColors.secondaryEnabledContentColor)) {
            return false;
        }
        if (!p2.v_2.c(this.primaryDisabledColor, defaultSwipeColors.primaryDisabledColor)) {
            return false;
        }
        if (!p2.v_2.c(this.primaryDisabledContentColor, defaultSwipeColors.primaryDisabledContentColor)) {
            return false;
        }
        if (!p2.v_2.c(this.secondaryDisabledColor, defaultSwipeColors.secondaryDisabledColor)) {
            return false;
        }
        return p2.v_2.c(this.secondaryDisabledContentColor, defaultSwipeColors.secondaryDisabledContentColor);
    }

    @Override
    public int hashCode() {
        int seed = p2.v_2.l;
        int result = Long.hashCode(this.primaryEnabledColor) * 31;
        result = unnamed.i_2.f(this.primaryEnabledContentColor, result, 31);
        result = unnamed.i_2.f(this.secondaryEnabledColor, result, 31);
        result = unnamed.i_2.f(this.secondaryEnabledContentColor, result, 31);
        result = unnamed.i_2.f(this.primaryDisabledColor, result, 31);
        result = unnamed.i_2.f(this.primaryDisabledContentColor, result, 31);
        result = unnamed.i_2.f(this.secondaryDisabledColor, result, 31);
        return Long.hashCode(this.secondaryDisabledContentColor) + result;
    }

	
}
