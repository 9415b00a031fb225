/*
 * Turns the rider settings stream into a theme pair of ColorTokens and AtomColorPalette for the
 * UI. Each settings color is an optional hex string. buildUiState parses each one and falls back
 * to black, and uiState exposes the result as a StateFlow held in viewModelScope.
 */
package tormevan.app.ui

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.localization.RiderSettingsRepository
import app.theme.content.ColorTokens
import app.ui.AppColorsFlow
import app.ui.navigation.Navigator
import app.ui.navigation.ToastManager
import kotlinx.coroutines.flow.stateIn
import androidx.compose.ui.graphics.Color as ComposeColor
import tormevan.app.data.app.RiderSettings
import ui.theme.AtomColorPalette
import kotlinx.coroutines.flow.SharingStarted

class RiderAppViewModel(
    private val settingsRepository: RiderSettingsRepository,
    val analytics: Navigator,
    val logger: ToastManager
) : ViewModel() {

    /**
     * Built on first access. Until settings arrive it holds buildUiState(null), an all-black
     * theme. It keeps its upstream for 5 seconds after the last subscriber leaves, so brief UI
     * restarts do not restart collection.
     */
    val uiState by lazy {
        val stateFlow = AppColorsFlow(settingsRepository.observeSettings(),this)
        stateFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000L),
            buildUiState(null)
        )
    }

    /**
     * The hex comes without its leading '#': "FF0000" becomes "#FF0000", opaque red, and an
     * 8-digit value such as "80FF0000" puts alpha first. A string Color.parseColor cannot read
     * throws IllegalArgumentException.
     */
    private fun parseColor(default: ComposeColor, hex: String?): ComposeColor {
       return if (hex != null) {
           ComposeColor(Color.parseColor("#$hex"))
        } else default
    }

    /**
     * Arguments are passed by position, so their order must match the ColorTokens and
     * AtomColorPalette constructors; a null settings object yields black for every slot.
     */
    internal fun buildUiState(settings: RiderSettings?):  Pair<ColorTokens, AtomColorPalette> {
        val d = ComposeColor.Black

        return ColorTokens(
            parseColor(d,settings?.brandPrimaryColor),
            parseColor(d,settings?.brandSecondaryColor),
            parseColor(d,settings?.secondaryColor),
            parseColor(d,settings?.backgroundNeutralColor),
            parseColor(d,settings?.backgroundLightColor),
            parseColor(d,settings?.textPrimaryColor),
            parseColor(d,settings?.textSecondaryColor),
            parseColor(d,settings?.textLightColor),
            parseColor(d,settings?.errorColor),
        ) to
                AtomColorPalette(
                    parseColor(d,settings?.palettePrimaryColor),
                    parseColor(d,settings?.paletteOnPrimaryColor),
                    parseColor(d,settings?.paletteSecondaryColor),
                    parseColor(d,settings?.paletteOnSecondaryColor),
                    parseColor(d,settings?.paletteBackgroundColor),
                    parseColor(d,settings?.paletteOnBackgroundColor),
                    parseColor(d,settings?.paletteSurfaceColor),
                    parseColor(d,settings?.paletteOnSurfaceColor),
                    parseColor(d,settings?.paletteErrorColor),
                    parseColor(d,settings?.paletteOnErrorColor),
                    parseColor(d,settings?.paletteSuccessColor),
                    parseColor(d,settings?.paletteOnSuccessColor),
                    parseColor(d,settings?.paletteWarningColor),
                    parseColor(d,settings?.paletteOnWarningColor),
                    parseColor(d,settings?.paletteOnSurfaceVariantColor),
                )

    }
}
