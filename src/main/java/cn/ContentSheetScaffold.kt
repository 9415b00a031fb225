/*
 * Lays out a Material Scaffold using the current theme's background and content colours.
 */
package cn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import en.LocalColors

@Composable
fun ContentSheetScaffold(
    content: @Composable () -> Unit,
    sheetContent: @Composable (PaddingValues) -> Unit
) {
    // The content argument fills the top bar slot, while sheetContent receives the Scaffold's
    // inner padding.
    Scaffold(
        topBar = content,
        backgroundColor = LocalColors.current.background,
        contentColor = LocalColors.current.content,
        content = sheetContent
    )
}
