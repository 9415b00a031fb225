/*
 * Bundles title, subtitle, selection flag and title size into a composable function object that
 * passes them unchanged to renderInfoRow.
 */
package unnamed

import androidx.compose.runtime.Composable

class LabeledTextContent(
    val title: String,
    val subtitle: String,
    val selected: Boolean,
    val titleSize: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        renderInfoRow(
            title = title,
            subtitle = subtitle,
            selected = selected,
            titleSize = titleSize,
        )
    }
}
