/*
 * Shows a one-line text label followed by an arrow drawable. Both are emitted as siblings, so the
 * caller's layout decides how they are arranged.
 */
package app.wallet.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.content.ColorPalette
import dunaroll.app.R

@Composable
fun ArrowIconButtonContent(
    text: String,
) {
    // BoxWithConstraints supplies maxWidth, so the label's cap scales with the space given. For
    // example, with 300.dp available the text box is at most 150.dp wide, and the 12.dp end
    // padding sits outside that cap.
    BoxWithConstraints {
        // Single-line label limited to half of the available width
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(top = 15.dp, end = 12.dp, bottom = 15.dp)
                    .widthIn(max = maxWidth * 0.5f),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
            lineHeight = 22.sp,
            maxLines = 1,
        )
    }
    Image(
        painter = painterResource(R.drawable.ic_arrow_to_right),
        contentDescription = null,
        alignment = androidx.compose.ui.Alignment.Center,
    )
}
