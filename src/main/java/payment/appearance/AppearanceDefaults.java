/*
 * Builds the default appearance values once, in the static initializer: light and dark color sets,
 * shape sizes, a type scale and a primary button style. The button style is built last, because it
 * takes its light and dark background colors from the text styles made for the two color sets. All
 * five fields are final and are set exactly once when the class initializes.
 */
package payment.appearance;

import p2.ColorOps;
import p2.ColorSchemeTokens;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.text.TextStyle;
import t1.TextStyleFactory;

import v9.MathUtils;

public final class AppearanceDefaults {
    public static final ThemeColors lightColors;
    public static final ThemeColors darkColors;
    public static final StripeShapes shapes;
    public static final Typography typography;

    public static final PrimaryButtonStyle primaryButtonStyle;



    static {
        long j = ColorSchemeTokens.surface;
        long j2 = ColorOps.fromArgbInt(863533184);
        long j3 = ColorOps.fromArgbInt(863533184);
        long j4 = ColorSchemeTokens.outline;
        TextStyle lightStyle;
        // lightStyle is captured inside the argument list so the primary button style at the end
        // can reuse its color. The trailing 2974 is passed to TextStyleFactory unchanged.
        lightColors = new ThemeColors(j, j2, j3, j4, ColorOps.fromArgbLong(2566914048L), j4, ColorOps.fromArgbLong(2570861635L), ColorOps.fromArgbLong(2566914048L), lightStyle = TextStyleFactory.createStyle(ColorOps.fromArgbLong(4278221567L), 0L, 0L, j, ColorSchemeTokens.primaryContainer, 0L, 0L, j4, 2974));
        long j5 = ColorSchemeTokens.onSurfaceVariant;
        TextStyle darkStyle;
        darkColors = new ThemeColors(j5, ColorOps.fromArgbLong(4286085248L), ColorOps.fromArgbLong(4286085248L), j, ColorOps.fromArgbLong(2583691263L), j, ColorOps.fromArgbInt(1644167167), j, darkStyle = TextStyleFactory.createStyleAlt(ColorOps.fromArgbLong(4278219988L), 0L, 0L, ColorOps.fromArgbLong(4281216558L), ColorSchemeTokens.primaryContainer, 0L, 0L, j, 2974));
        // Corner radius 6, border width 1 and selected border width 2. The button shape later
        // reuses the radius of 6 with a zero border.
        shapes = new StripeShapes(6.0f, 1.0f, 2.0f);
        // j6 is the 16 sp size, shared by the type scale and by the primary button text.
        long j6 = MathUtils.toSp(16);
        typography = new Typography(FontWeight.Normal.weight, FontWeight.Medium.weight, FontWeight.Bold.weight, 1.0f, MathUtils.toSp(9), MathUtils.toSp(12), MathUtils.toSp(13), MathUtils.toSp(14), j6, MathUtils.toSp(20), null, null, null, null, null, null, null, null);
        primaryButtonStyle = new PrimaryButtonStyle(new PrimaryButtonColors(lightStyle.getColor(), ColorSchemeTokens.surface, ColorSchemeTokens.outlineVariant), new PrimaryButtonColors(darkStyle.getColor(), ColorSchemeTokens.surface, ColorSchemeTokens.outlineVariant), new PrimaryButtonShape(6.0f, 0.0f), new PrimaryButtonText(null, j6));
    }

}
