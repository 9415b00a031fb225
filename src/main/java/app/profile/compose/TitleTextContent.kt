/*
 * Composable lambda object that renders its constructed string in a Material 3 Text.
 */
package app.profile.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TitleTextContent(
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = text)
    }
}
