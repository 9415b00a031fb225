package app.ui.extensions

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/** Dark status bar icons when [isLight] (for a light background), light icons otherwise. */
fun Fragment.setLightStatusBar(isLight: Boolean) {
    val window = requireActivity().window
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
}
