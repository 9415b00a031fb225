package theme

import androidx.compose.ui.graphics.Color
import app.theme.content.ColorPalette

val TextPrimary = ColorPalette.textPrimary
val TextSecondary = ColorPalette.textSecondary
val TitleColor = ColorPalette.title
val CompactTitleColor = ColorPalette.title
val SubtitleColor = ColorPalette.textSecondary
val DividerColor = ColorPalette.divider
val CardBackground = ColorPalette.cardBackground
val IconTint = ColorPalette.textPrimary
/** The underline of the login form's read-only fields. */
val IndicatorGray = ColorPalette.inactive
/** The background of each SMS code digit. */
val FieldBackground = ColorPalette.secondaryBackground
val UncheckedThumbColor = Color(0xFFFFFFFF)
val UncheckedTrackColor = ColorPalette.inactive
/** The scan-ID screen's dark background, under which its white texts and camera sit. */
val ScreenBackground = Color(0xFF1C1C1E)
/** The scan-ID header's close button: white at 15%, over [ScreenBackground]. */
val CloseButtonBackground = Color(0x26FFFFFF)

/** Colours of the screens, under the names the screens use. */
object AppColors {
    val accent = ColorPalette.Accent
    val background = Color(0xFFFFFFFF)
    @get:JvmName("getBackgroundAlias")
    val Background = background
    val surface = ColorPalette.secondaryBackground
    @get:JvmName("getSurfaceAlias")
    val Surface = surface
    val statusBar = background
    val primaryText = ColorPalette.textPrimary
    val TextPrimary = primaryText
    val secondaryText = ColorPalette.textSecondary
    @get:JvmName("getSecondaryTextAlias")
    val SecondaryText = secondaryText
    val IndicatorInactive = ColorPalette.inactive
    val endRideButton = ColorPalette.endButton
}
/** The scan screen's round buttons (the flashlight and the keyboard). */
val ButtonColor = ColorPalette.primary

/** The registration form's remove-document text. */
val Danger = ColorPalette.Error
/** The underline of the registration form's read-only fields and a continue button that can't send yet. */
val Inactive = ColorPalette.inactive
