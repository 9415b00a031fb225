/*
 * Delegates straight to CloseButton, forwarding the click handler and enabled flag.
 */
package app.cydezo

import androidx.compose.runtime.Composable

@Composable
fun ScreenOverlayContent(onClick: () -> Unit, enabled: Boolean) {
    tormevan.app.ui.screens.cydezo.CloseButton(onClick, enabled)
}
