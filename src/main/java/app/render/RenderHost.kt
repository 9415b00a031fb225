/*
 * Draws display data with the given renderer, starting from an empty Modifier.
 */
package app.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import display.DisplayData

object RenderHost {

    @Composable
    fun show(

        renderer: Renderer,
        data: DisplayData

    ) = renderer.render(data, Modifier)

}
