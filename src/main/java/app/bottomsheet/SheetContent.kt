/*
 * Sets the theme's button text style, then calls SheetContentComposable with the same arguments.
 * Together with ContentColorProvider, the sheet body gets both a content color and a text style.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * content is noinline because it is passed on as a value, not called here.
 */
@Composable
inline fun SheetContent(
    isHandler: Boolean,
    contentPadding: PaddingValues,
    animationEnabled: Boolean,
    enabled: Boolean,
    background: Color,
    noinline content: @Composable (BoxScope.() -> Unit)
) {
    // Text inside the sheet uses the typography's button style unless a child sets its own.
    ProvideTextStyle(value = MaterialTheme.typography.button) {
        SheetContentComposable(
            isHandler,
            contentPadding,
            animationEnabled,
            enabled,
            background,
            content
        )
    }
}
