/*
 * Builds the app's colour theme from rider settings as a pair of ColorTokens and AtomColorPalette
 * and exposes it as a state flow. Each colour in the settings is a hex string without the leading
 * "#". A missing value, or null settings, falls back to ColorSchemeTokens.defaultColor. The flow
 * starts from the all-default theme built with null settings.
 */
package tormevan.app.features

import android.graphics.Color
import app.base.BaseViewModel
import androidx.compose.ui.graphics.Color as ComposeColor
import graphics.ColorSchemeTokens
import kotlinx.coroutines.flow.MutableStateFlow
import ui.theme.AtomColorPalette
import app.data.localization.RiderSettingsRepository
import tormevan.app.data.app.RiderSettings
import app.theme.content.ColorTokens

class MainViewModel(val settingsFlow: RiderSettingsRepository) : BaseViewModel() {
    /**
     * Nothing in this class replaces this value, so later themes only appear when something
     * outside assigns themeState.value.
     */
    val themeState = MutableStateFlow(buildThemeState(null))

    /**
     * Both constructors take their colours by position, so reordering these arguments would swap
     * theme roles without any compile error.
     */
    fun buildThemeState(settings: RiderSettings?): Pair<ColorTokens, AtomColorPalette> {
        val colors = ColorTokens(
            parseColor(ColorSchemeTokens.defaultColor, settings?.backgroundColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.paragraphColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.iconsColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.headingColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.hintColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.disabledColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.semiBackgroundColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.semiTransparentColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.angryColor)

        )
        val atomColorPalette = AtomColorPalette(
            parseColor(ColorSchemeTokens.defaultColor, settings?.hoverColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.borderColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.dividerColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.dragDropColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.primaryHoverColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.primaryActiveColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.primaryGradientColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.successHoverColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.successActiveColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.successGradientColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.warningHoverColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.warningActiveColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.warningGradientColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.dangerHoverColor),
            parseColor(ColorSchemeTokens.defaultColor, settings?.dangerActiveColor)
        )
        return Pair(colors, atomColorPalette)
    }

    /**
     * The first parameter is returned unchanged whenever hex is null.
     */
    fun parseColor(baseDark: ComposeColor, hex: String?): ComposeColor {
        // The "#" is prefixed before parsing, so hex must be RRGGBB or AARRGGBB; for example
        // "FF0000" gives opaque red. A malformed string makes Color.parseColor throw
        // IllegalArgumentException instead of falling back.
        return if (hex != null) ComposeColor(Color.parseColor("#" + hex)) else baseDark
    }
}
