/*
 * Draws an optional line of accent text followed by a right-pointing arrow image. The text is
 * drawn only when non-empty, while the arrow is always drawn, so an empty title still shows the
 * arrow.
 */
package app.ui.taxi

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottomsheet.BottomSheet
import dunaroll.app.R
import app.theme.content.ColorPalette

internal class TitleComposable(

    private val text: String

) {

    @Composable
    operator fun invoke() {

        // An empty string skips the text entirely, leaving just the arrow.
        if (text.isNotEmpty()) {

            // The 12dp end padding separates the text from the arrow; 15dp above and below set the
            // row height around it.
            BottomSheet(

                text = text,

                modifier = Modifier.padding(

                    start = 0.dp,
                    top = 15.dp,
                    end = 12.dp,
                    bottom = 15.dp

                ),

                color = ColorPalette.accentText,

                fontSize = 14.sp,

                fontWeight = FontWeight.Medium,

                lineHeight = 22.sp,

                maxLines = 1

            )
        }

        // Drawn in every case, after the text when there is one.
        Image(

            painter = painterResource(R.drawable.ic_arrow_to_right),

            contentDescription = null,

            alignment = Alignment.Center

        )
    }
}
