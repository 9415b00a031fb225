package app.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import kotlin.jvm.internal.Lambda

class TintedIcon(
    val iconRes: Int,
    val changedFlags: Int,
    val tint: Color
): Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // A null contentDescription makes accessibility services treat this icon as purely decorative.
    Icon(
        painter = painterResource(iconRes), contentDescription = null, tint = tint)
  }
}
