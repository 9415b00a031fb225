package tormevan.app.features

import android.graphics.Color
import app.base.BaseViewModel
import graphics.ColorConversions
import graphics.ColorSchemeTokens
import kotlinx.coroutines.flow.MutableStateFlow
import ui.theme.AtomColorPalette
import app.data.localization.RiderSettingsRepository
import tormevan.app.data.app.RiderSettings
import app.theme.content.ColorTokens

class MainViewModel(private val repository: RiderSettingsRepository) : BaseViewModel() {
    /**
     * Starts with every colour at its default because no settings are passed yet.
     */
    val themeState = MutableStateFlow(buildThemeState(null))

    /**
     * Each token falls back to ColorSchemeTokens.defaultColor when settings or that field is null.
     * The Pair holds ColorTokens first and AtomColorPalette second.
     */
    fun buildThemeState(settings: RiderSettings?): Pair<ColorTokens, AtomColorPalette> {
        val colors = ColorTokens(
            background = parseColor(ColorSchemeTokens.defaultColor, settings?.backgroundColor),
            paragraph = parseColor(ColorSchemeTokens.defaultColor, settings?.paragraphColor),
            icons = parseColor(ColorSchemeTokens.defaultColor, settings?.iconsColor),
            heading = parseColor(ColorSchemeTokens.defaultColor, settings?.headingColor),
            hint = parseColor(ColorSchemeTokens.defaultColor, settings?.hintColor),
            disabled = parseColor(ColorSchemeTokens.defaultColor, settings?.disabledColor),
            semiBackground = parseColor(ColorSchemeTokens.defaultColor, settings?.semiBackgroundColor),
            semiTransparent = parseColor(ColorSchemeTokens.defaultColor, settings?.semiTransparentColor),
            angryColor = parseColor(ColorSchemeTokens.defaultColor, settings?.angryColor)

        )
        val atomColorPalette = AtomColorPalette(
            hover = parseColor(ColorSchemeTokens.defaultColor, settings?.hoverColor),
            border = parseColor(ColorSchemeTokens.defaultColor, settings?.borderColor),
            divider = parseColor(ColorSchemeTokens.defaultColor, settings?.dividerColor),
            dragDrop = parseColor(ColorSchemeTokens.defaultColor, settings?.dragDropColor),
            primaryHover = parseColor(ColorSchemeTokens.defaultColor, settings?.primaryHoverColor),
            primaryActive = parseColor(ColorSchemeTokens.defaultColor, settings?.primaryActiveColor),
            primaryGradient = parseColor(ColorSchemeTokens.defaultColor, settings?.primaryGradientColor),
            successHover = parseColor(ColorSchemeTokens.defaultColor, settings?.successHoverColor),
            successActive = parseColor(ColorSchemeTokens.defaultColor, settings?.successActiveColor),
            successGradient = parseColor(ColorSchemeTokens.defaultColor, settings?.successGradientColor),
            warningHover = parseColor(ColorSchemeTokens.defaultColor, settings?.warningHoverColor),
            warningActive = parseColor(ColorSchemeTokens.defaultColor, settings?.warningActiveColor),
            warningGradient = parseColor(ColorSchemeTokens.defaultColor, settings?.warningGradientColor),
            dangerHover = parseColor(ColorSchemeTokens.defaultColor, settings?.dangerHoverColor),
            dangerActive = parseColor(ColorSchemeTokens.defaultColor, settings?.dangerActiveColor)
        )
        return Pair(colors, atomColorPalette)
    }

    /**
     * hex is given without the leading '#'. For example, "FF0000" is parsed as "#FF0000", and
     * six-digit values get full alpha (0xFFFF0000). Color.parseColor throws
     * IllegalArgumentException on malformed text, so one bad field makes buildThemeState throw.
     */
    fun parseColor(baseDark: Long, hex: String?): Long {
        return if (hex != null) ColorConversions.fromArgb(Color.parseColor("#" + hex)) else baseDark
    }
}
