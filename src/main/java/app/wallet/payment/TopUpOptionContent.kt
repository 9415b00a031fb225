/*
 * Holds the settings of one top-up option and, when invoked during composition, renders them as a
 * TopUpOptionRow without adding behavior.
 */
package app.wallet.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier as o1_2
import tormevan.app.data.payment.TopUpOption

internal class TopUpOptionContent(
    private val modifier: o1_2,
    private val option: TopUpOption,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) {
    /**
     * Must be called from a composable context.
     */
    @Composable
    operator fun invoke() {
        TopUpOptionRow(
            modifier = modifier,
            option = option,
            selected = selected,
            onClick = onClick,
            enabled = enabled
        )
    }
}
