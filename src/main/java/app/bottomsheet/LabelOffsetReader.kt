package app.bottomsheet

import androidx.compose.ui.geometry.Offset

// Consumes the gesture without reacting to it
val LabelOffsetReader: (Offset) -> Unit = { _ -> }
