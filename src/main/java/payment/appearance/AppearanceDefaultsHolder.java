/*
 * Copies the five defaults into non-final static fields when this class initializes, which makes
 * AppearanceDefaults initialize first. Later writes here change what readers of this class see but
 * leave AppearanceDefaults untouched.
 */
package payment.appearance;

public final class AppearanceDefaultsHolder {
    public static ThemeColors lightColors;
    public static ThemeColors darkColors;
    public static StripeShapes shapes;
    public static Typography typography;
    public static PrimaryButtonStyle primaryButtonStyle;

    static {
        lightColors = AppearanceDefaults.lightColors;
        darkColors = AppearanceDefaults.darkColors;
        shapes = AppearanceDefaults.shapes;
        typography = AppearanceDefaults.typography;
        primaryButtonStyle = AppearanceDefaults.primaryButtonStyle;
    }
}
