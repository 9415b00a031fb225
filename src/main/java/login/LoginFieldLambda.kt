/*
 * Composable callable that shows a CountryPicker with the stored click handler and label resource
 * id.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.CountryPicker

class LoginFieldLambda(
    private val labelRes: Int,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        CountryPicker(onClick, labelRes)
    }
}
