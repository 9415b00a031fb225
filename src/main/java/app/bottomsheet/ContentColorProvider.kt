/*
 * Sets LocalContentColor from the given State, then hands every other parameter unchanged to
 * SheetContent, so icons and text inside the sheet use that color by default.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Composable
fun ContentColorProvider(
    contentColor: State<Color>,
    isHandler: Boolean,
    contentPadding: PaddingValues,
    animationEnabled: Boolean,
    enabled: Boolean,
    background: Color,
    content: @Composable (BoxScope.() -> Unit)
) {

    // Reading value here ties the provider to the State, so a new color recomposes this scope.
    CompositionLocalProvider(LocalContentColor provides contentColor.value) {
        SheetContent(
            isHandler,
            contentPadding,
            animationEnabled,
            enabled,
            background,
            content,
        )
    }
}
