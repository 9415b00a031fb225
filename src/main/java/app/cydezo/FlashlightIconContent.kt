/*
 * Draws a 45 dp clipped square holding the flashlight icon, whose background and tint swap colors
 * with flashOn.
 */
package app.cydezo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dunaroll.app.R

@Composable
fun FlashlightIconContent(flashOn: Boolean) {
    Box(
        modifier = Modifier
            .size(45.dp)
            .clip(p1.h_2.a)
            .background(
                if (flashOn) Color.e.copy(alpha = 0.2f) else Color.b.copy(
                    alpha = 0.2f
                )
            ),
        contentAlignment = Alignment.Center

    ) {
        Icon(
            painter = painterResource(R.drawable.flashlight_ic),
            contentDescription = null,
            tint = if (flashOn) Color.b else Color.e
        )
    }
}
