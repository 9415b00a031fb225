/*
 * Composable callable that draws the stored message as plain Material Text.
 */
package login

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
class LoginMessageTextLambda(
    private val message: String,
) {
    @Composable
    operator fun invoke() {
        Text(message)
    }
}
