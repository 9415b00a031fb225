/*
 * Shows the given text as a Material Text with default styling.
 */
package addpromocode

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun PromoLabelComposable(text: String) {
    Text(text = text)
}
