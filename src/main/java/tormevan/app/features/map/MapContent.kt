/*
 * Composable callable that renders the wrapped MapFragment's ScreenContent when invoked.
 */
package tormevan.app.features.map

import androidx.compose.runtime.Composable

class MapContent(private val fragment: MapFragment) {
    @Composable
    operator fun invoke() {
        fragment.ScreenContent()
    }
}
