package app.bottomsheet

import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import components.RoundIconButton

/** The round button over the map (menu, back, my location). */
@Composable
fun MapIconButton(onClick: () -> Unit, icon: Int, backgroundColor: Color, contentColor: Color) =
    RoundIconButton(onClick = onClick, backgroundColor = backgroundColor, iconRes = icon, contentColor = contentColor)

/** The app's button ([components.AppButton]) at a given height. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier,
    colors: ButtonColors,
    text: String,
    height: Dp,
    isLoading: Boolean,
    textColor: Color,
) = components.AppButton(onClick, modifier.height(height), text, isLoading = isLoading, textColor = textColor, colors = colors)
