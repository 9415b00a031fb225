/*
 * Defines the fixed set of renderers for DisplayData. Each one pairs a widget call with two layout
 * flags that callers can read without drawing anything.
 */
package app.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import display.DisplayData
import widgets.Header
import widgets.Pager
import widgets.TopBar

sealed interface Renderer {

    @Composable
    fun render(data: DisplayData, modifier: Modifier)

    /**
     * True for every renderer except PlainRenderer.
     */
    val isFullWidth: Boolean
    /**
     * True only for BannerRenderer and PanelRenderer.
     */
    val isExpanded: Boolean

    /**
     * Shows only the header and ignores the data passed in.
     */
    object PlainRenderer : Renderer {

        @Composable
        override fun render(
            data: DisplayData,
            modifier: Modifier
        ) = Header.show(modifier)

        override val isFullWidth = false
        override val isExpanded = false

    }

    object CardRenderer : Renderer {

        @Composable
        override fun render(
            data: DisplayData,
            modifier: Modifier
        ) = Pager.show(data, modifier)

        override val isFullWidth = true
        override val isExpanded = false

    }

    /**
     * Uses the same widget and flags as PanelRenderer, so the two differ only by identity, which a
     * when over Renderer can still tell apart.
     */
    object BannerRenderer : Renderer {

        @Composable
        override fun render(
            data: DisplayData,
            modifier: Modifier
        ) = TopBar.show(data, modifier)

        override val isFullWidth = true
        override val isExpanded = true

    }

    object PanelRenderer : Renderer {

        @Composable
        override fun render(
            data: DisplayData,
            modifier: Modifier
        ) = TopBar.show(data, modifier)

        override val isFullWidth = true
        override val isExpanded = true

    }

}
