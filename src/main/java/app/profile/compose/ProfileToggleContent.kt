/*
 * Composable lambda that renders a MarketingCheckbox from its stored label, checked state and
 * change callback, so this content can be passed as a no-argument composable.
 */
package app.profile.compose

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.profile.MarketingCheckbox

internal class ProfileToggleContent(
    private val label: String,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val visible: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // enabled goes through unchanged as enabled, while the visible flag is handed over as the
        // checkbox's isLoading argument.
        MarketingCheckbox(
            text = label,
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            isLoading = visible
        )
    }
}
