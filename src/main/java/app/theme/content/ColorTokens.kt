package app.theme.content

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The app's colour tokens. AppTheme keeps one instance and copies new values into it, so each
 * colour is held in snapshot state: readers recompose when a colour changes.
 */
class ColorTokens(
    primary: Color,
    onPrimary: Color,
    surface: Color,
    background: Color,
    accent: Color,
    onAccent: Color,
    surfaceVariant: Color,
    onSurfaceVariant: Color,
    highlight: Color,
) {
    var primary by mutableStateOf(primary)
    var onPrimary by mutableStateOf(onPrimary)
    var surface by mutableStateOf(surface)
    var background by mutableStateOf(background)
    var accent by mutableStateOf(accent)
    var onAccent by mutableStateOf(onAccent)
    var surfaceVariant by mutableStateOf(surfaceVariant)
    var onSurfaceVariant by mutableStateOf(onSurfaceVariant)
    var highlight by mutableStateOf(highlight)

    /** Derived tokens: dividers and map pins follow the surface and accent colours. */
    val divider: Color get() = onSurfaceVariant.copy(alpha = 0.12f)
    val mapPin: Color get() = accent
    val mapPinIcon: Color get() = onAccent
    val buttonBackground: Color get() = accent
    val buttonText: Color get() = onAccent
    val icon: Color get() = onSurfaceVariant
    val content: Color get() = onPrimary
    val progressIndicator: Color get() = accent

    /**
     * The settings hand the sixth token in as the primary text colour (textPrimaryColor, see
     * RiderAppViewModel.buildUiState): the text on the app's surfaces.
     */
    val textPrimary: Color get() = onAccent
    val onSurface: Color get() = onAccent

    /** The fixed values of the default tokens, for code outside a composition. */
    companion object {
        val accent = Color(0xFF21C378)
        val text = Color(0xFF333333)
        val TextPrimary = Color(0xFF333333)
        val divider = Color(0xFFE5E5E5)
        val fieldBackground = Color(0xFFF2F2F2)
        val tabRowBackground = Color(0xFFF2F2F2)
        val ButtonNeutral = Color(0xFFA7A7A7)
        val checkboxUnchecked = Color(0xFFA7A7A7)
        val checkUnselected = Color(0xFFA7A7A7)
    }
}
