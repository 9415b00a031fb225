/*
 * Shows the add-comment placeholder at font weight 500, reading its text under the
 * "add.comment.placeholder" key through rememberImageResource with the given localization.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.localization.Localization
import common.rememberImageResource

@Composable
fun CommentPlaceholder(
    localization: Localization
) {
    Text(
        text = rememberImageResource(localization, "add.comment.placeholder").value,
        fontWeight = FontWeight(500)
    )
}
