/*
 * Fills all space its parent offers and draws nothing.
 */
package app.ui.taxi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SpacerContent() {
    Box(modifier = Modifier.fillMaxSize())
}
