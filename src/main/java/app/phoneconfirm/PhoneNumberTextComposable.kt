/*
 * Renders the given text through InfoText as a composable lambda.
 */
package app.phoneconfirm

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.phoneconfirmation.InfoText

class PhoneNumberTextComposable(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InfoText(text = text)
    }
}
