package app.ui.taxi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import h1.f1_2

@Composable
fun app.ui.taxi.SpacerContent() {
    // Fills all available space and draws nothing, serving as an empty placeholder.
    Box(modifier = Modifier.fillMaxSize())
}
