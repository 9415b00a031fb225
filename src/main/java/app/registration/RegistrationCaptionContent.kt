/*
 * Composable wrapper that shows the given caption string as plain Material 3 text.
 */
package app.registration

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class RegistrationCaptionContent(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(text = text)
    }
}
