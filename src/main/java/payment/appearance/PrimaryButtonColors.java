/*
 * Immutable value holding three packed color longs for a button: the background, the content color
 * on it, and the border. equals compares all three through ColorSchemeTokens.equalsColor, hashCode
 * mixes all three, and toString prints each through ColorSchemeTokens.colorToString.
 */
package payment.appearance;

import androidx.appcompat.widget.o2_2;

import p2.ColorSchemeTokens;

import unnamed.FormatUtils;
import unnamed.MeasureHelper;

public final class PrimaryButtonColors {
    public final long background;
    public final long onBackground;
    public final long border;


    @Override
    public final int hashCode() {
        int hashSeed = ColorSchemeTokens.hashSeed;
        // Folds the fields in declaration order with multiplier 31. It starts from
        // hash(background)*31, MeasureHelper.combineHash then folds in onBackground with the same
        // multiplier, and hash(border) is added last.
        int i = Long.hashCode(this.background) * 31;
        int combined = MeasureHelper.combineHash(this.onBackground, i, 31);
        return Long.hashCode(this.border) + combined;
    }

    @Override
    public final String toString() {
        String colorToString = ColorSchemeTokens.colorToString(this.background);
        String colorToString2 = ColorSchemeTokens.colorToString(this.onBackground);
        String colorToString3 = ColorSchemeTokens.colorToString(this.border);
        return o2_2.j(FormatUtils.newBuilder("PrimaryButtonColors(background=", colorToString, ", onBackground=", colorToString2, ", border="), colorToString3, ")");
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimaryButtonColors)) {
            return false;
        }
        PrimaryButtonColors primaryButtonColors = (PrimaryButtonColors) obj;
        return ColorSchemeTokens.equalsColor(this.background, primaryButtonColors.background) && ColorSchemeTokens.equalsColor(this.onBackground, primaryButtonColors.onBackground) && ColorSchemeTokens.equalsColor(this.border, primaryButtonColors.border);
    }

    /**
     * Arguments are taken in field order: background, onBackground, border.
     */
    public PrimaryButtonColors(long j, long j2, long j3) {
        this.background = j;
        this.onBackground = j2;
        this.border = j3;
    }

}
