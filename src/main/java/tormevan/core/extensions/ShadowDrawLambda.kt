package tormevan.core.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * Draws a soft shadow behind a card (for drawBehind): a rounded rectangle of the card's size, its
 * shadow blurred by [blur] dp, moved by [offsetX] and [offsetY] dp, in [color] at [alpha].
 */
class ShadowDrawLambda(
    private val blur: Int,
    private val offsetX: Int,
    private val offsetY: Int,
    private val alpha: Float,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        drawIntoCanvas { canvas ->
            val paint = Paint().asFrameworkPaint()
            paint.color = android.graphics.Color.TRANSPARENT
            paint.setShadowLayer(blur.dp.toPx(), offsetX.dp.toPx(), offsetY.dp.toPx(), color.copy(alpha = alpha).toArgb())
            val corner = 18.dp.toPx()
            canvas.nativeCanvas.drawRoundRect(0f, 0f, size.width, size.height, corner, corner, paint)
        }
    }
}
