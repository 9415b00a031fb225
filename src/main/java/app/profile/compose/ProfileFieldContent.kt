/*
 * Composable lambda that renders an EmailField from its stored label, value and change callback,
 * so this content can go wherever a no-argument composable is expected. The enabled constructor
 * flag is handed to EmailField as its isError argument.
 */
package app.profile.compose

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.profile.EmailField

internal class ProfileFieldContent(
    private val label: String,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EmailField(
            label = label,
            value = value,
            onValueChange = onValueChange,
            isError = enabled
        )
    }
}
