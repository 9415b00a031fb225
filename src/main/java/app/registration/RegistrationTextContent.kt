/*
 * Composable wrapper that shows the given text as Material 3 Text at font weight 500, the medium
 * weight.
 */
package app.registration

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class RegistrationTextContent(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(text = text, fontWeight = FontWeight(500))
    }
}
