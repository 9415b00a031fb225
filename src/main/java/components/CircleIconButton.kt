package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The least height of a screen's header row. */
val HeaderMinHeight = 56.dp

/** A round button with one icon ([RoundIconButton]), as the parking-photo screen passes its parts. */
@Composable
fun CircleIconButton(modifier: Modifier, onClick: () -> Unit, iconRes: Int, backgroundColor: Color, iconTint: Color) =
    RoundIconButton(onClick = onClick, modifier = modifier, backgroundColor = backgroundColor, iconRes = iconRes, iconTint = iconTint)

/** A round button with one icon ([RoundIconButton]), as the scan-ID screen's header passes its parts. */
@Composable
fun TintedIcon(onClick: () -> Unit, iconRes: Int, backgroundColor: Color, tint: Color) =
    RoundIconButton(onClick = onClick, modifier = Modifier, backgroundColor = backgroundColor, iconRes = iconRes, iconTint = tint)
