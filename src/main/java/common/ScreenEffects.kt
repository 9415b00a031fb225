package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import app.ui.base.ScrimColorBlend
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * The effect a screen runs after setting its own bar colours: when the screen leaves, the system
 * bars go back to the app's default (transparent, dark icons) for the next screen.
 */
@Composable
fun ScreenEffects() {
    val controller = rememberSystemUiController()
    DisposableEffect(controller) {
        onDispose { controller.setSystemBarsColor(Color.Transparent, true, true, ScrimColorBlend) }
    }
}
