package tormevan.app.ui

import android.graphics.Color
import androidx.lifecycle.f1_2
import app.data.localization.RiderSettingsRepository
import app.theme.content.ColorTokens
import app.ui.AppColorsFlow
import app.ui.navigation.Navigator
import app.ui.navigation.ToastManager
import c8.n_2
import kotlinx.coroutines.flow.stateIn
import p2.v_2
import p2.x_2
import tormevan.app.data.app.RiderSettings
import ui.theme.AtomColorPalette
import kotlinx.coroutines.flow.SharingStarted

class RiderAppViewModel(
    private val settingsRepository: RiderSettingsRepository,
    private val analytics: Navigator,
    private val logger: ToastManager
) : f1_2() {

    /**
     * Created on first access. Until settings arrive, the state is buildUiState(null), with every
     * colour at the default.
     */
    val uiState by lazy {
        val stateFlow = AppColorsFlow(settingsRepository.observeSettings(),this)
        stateFlow.stateIn(
            n_2.q(this),
            SharingStarted.WhileSubscribed(5_000L),
            buildUiState(null)
        )
    }

    /**
     * Settings store hex without '#', so one is prepended: "FF0000" becomes "#FF0000". Only null
     * falls back to the default. A malformed string makes Color.parseColor throw
     * IllegalArgumentException.
     */
    private fun parseColor(default: Long, hex: String?): Long {
       return if (hex != null) {
           x_2.b(Color.parseColor("#$hex"))
        } else default
    }

    private fun buildUiState(settings: RiderSettings?):  Pair<ColorTokens, AtomColorPalette> {
        // Every missing setting falls back to this one value, in both the tokens and the palette.
        val d = v_2.b

        return ColorTokens(
            brandPrimary = parseColor(d,settings?.brandPrimaryColor),
            brandSecondary = parseColor(d,settings?.brandSecondaryColor),
            secondaryColor = parseColor(d,settings?.secondaryColor),
            backgroundNeutral = parseColor(d,settings?.backgroundNeutralColor),
            backgroundLight = parseColor(d,settings?.backgroundLightColor),
            textPrimary = parseColor(d,settings?.textPrimaryColor),
            textSecondary = parseColor(d,settings?.textSecondaryColor),
            textLight = parseColor(d,settings?.textLightColor),
            error = parseColor(d,settings?.errorColor),
        ) to
                AtomColorPalette(
                    primaryColor = parseColor(d,settings?.palettePrimaryColor),
                    onPrimaryColor = parseColor(d,settings?.paletteOnPrimaryColor),
                    secondaryColor = parseColor(d,settings?.paletteSecondaryColor),
                    onSecondaryColor = parseColor(d,settings?.paletteOnSecondaryColor),
                    backgroundColor = parseColor(d,settings?.paletteBackgroundColor),
                    onBackgroundColor = parseColor(d,settings?.paletteOnBackgroundColor),
                    surfaceColor = parseColor(d,settings?.paletteSurfaceColor),
                    onSurfaceColor = parseColor(d,settings?.paletteOnSurfaceColor),
                    errorColor = parseColor(d,settings?.paletteErrorColor),
                    onErrorColor = parseColor(d,settings?.paletteOnErrorColor),
                    successColor = parseColor(d,settings?.paletteSuccessColor),
                    onSuccessColor = parseColor(d,settings?.paletteOnSuccessColor),
                    warningColor = parseColor(d,settings?.paletteWarningColor),
                    onWarningColor = parseColor(d,settings?.paletteOnWarningColor),
                    onSurfaceVariantColor = parseColor(d,settings?.paletteOnSurfaceVariantColor),
                )

    }
}
