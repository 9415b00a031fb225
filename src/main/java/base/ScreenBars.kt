package base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The status bar's colour and icons, as the parking-photo screen names it. */
@Composable
fun StatusBarColor(color: Color, darkIcons: Boolean) = common.SystemBarColor(color, darkIcons)

/** What a screen runs after setting its bar colours ([common.ScreenEffects]), as the parking-photo screen names it. */
@Composable
fun ScreenMessages() = common.ScreenEffects()

/** The system bars' colour and icons, as the scan-ID screen names it. */
@Composable
fun SystemBarsColor(color: Color, darkIcons: Boolean) = common.SystemBarColor(color, darkIcons)

/** What a screen runs after setting its bar colours ([common.ScreenEffects]), as the scan-ID screen names it. */
@Composable
fun BaseScreenSetup() = common.ScreenEffects()
