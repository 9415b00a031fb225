/*
 * Wraps a drawable resource as a composable lambda that draws it as an Icon with the given tint
 * and no content description.
 */
package app.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

class TintedIcon(
    val iconRes: Int,
    val changedFlags: Int,
    val tint: Color
): @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Icon(
        painter = painterResource(iconRes), contentDescription = null, tint = tint)
  }
}
