package tormevan.core.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** shadowModifier with the sheets' blur, chained onto this modifier. */
fun Modifier.shadowModifier(): Modifier = then(shadowModifier(14.dp))
