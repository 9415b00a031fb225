package tormevan.core.extensions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** The body of a dialog card spans the card's width. */
fun Modifier.dialogBody(): Modifier = fillMaxWidth()
