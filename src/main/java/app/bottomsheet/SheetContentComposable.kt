/*
 * Lays out button-like content in a box with a minimum size and padding, and shows a loading
 * indicator while isLoading is set. Centered content gets a 32 dp indicator drawn over it, while
 * start-aligned content gets a 24 dp indicator placed after it in a row.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SheetContentComposable(
    centerContent: Boolean,
    contentPadding: PaddingValues,
    compact: Boolean,
    isLoading: Boolean,
    indicatorColor: Color,
    content: @Composable BoxScope.() -> Unit
) {
    // Start alignment keeps the content at the leading edge, where the indicator can follow it.
    val alignment = if (centerContent) Alignment.Center else Alignment.CenterStart
    val modifier = Modifier
        .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
        .padding(contentPadding)
    // Compact mode drops the extra horizontal padding and the 48 by 32 dp minimum, leaving only
    // the button default minimum size.
    val sizeModifier = if (compact) {
        Modifier
    } else {
        Modifier
            .padding(start = 8.dp, end = 8.dp)
            .widthIn(min = 48.dp)
            .heightIn(min = 32.dp)
    }
    Box(modifier = modifier.then(sizeModifier), contentAlignment = alignment) {
        if (centerContent) {
            // Content stays laid out but hidden so the indicator does not change the size
            Box(Modifier.alpha(if (isLoading) 0.0f else 1.0f)) {
                content()
            }
            if (isLoading) {
                LoadingIndicator(color = indicatorColor, size = 32.dp)
            }
        } else {
            // Here the content stays visible and the indicator follows it with 12 dp spacing, so
            // the row gets wider while loading.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box {
                    content()
                }
                if (isLoading) {
                    LoadingIndicator(
                        modifier = Modifier.padding(start = 12.dp),
                        color = indicatorColor,
                        size = 24.dp
                    )
                }
            }
        }
    }
}
