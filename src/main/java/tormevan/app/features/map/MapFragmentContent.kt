package tormevan.app.features.map

import androidx.compose.runtime.Composable

internal class MapFragmentContent(val fragment: MapFragment, val changed: Int) : @Composable () -> Unit {
    /**
     * Runs the frame's content again; Compose's own restart scope carries the changed flags.
     */
    @Composable
    override fun invoke() {
        fragment.ScreenContent()
    }
}
