/*
 * Serves as the placement step of a custom layout. It puts the sliding panel at the origin and the
 * content at the left edge, shifted down by anchor pixels.
 */
package app.bottomsheet

import androidx.compose.ui.layout.Placeable

internal class PlaceablesPlacer(
    private val slidingPanelPlaceable: Placeable,
    private val contentPlaceable: Placeable,
    private val anchor: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            slidingPanelPlaceable.place(0, 0)
            contentPlaceable.place(0, anchor)
        }
    }
}
