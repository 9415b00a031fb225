/*
 * Turns each RiderSettings value of a StateFlow into the pair of color tokens and palette built by
 * the view model, emitting one pair per upstream value.
 */
package app.ui

import app.theme.content.ColorTokens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.app.RiderSettings
import tormevan.app.ui.RiderAppViewModel
import ui.theme.AtomColorPalette

class AppColorsFlow(
    private val upstream: StateFlow<RiderSettings>,
    private val viewModel: RiderAppViewModel,
) : Flow<Pair<ColorTokens, AtomColorPalette>> {
    override suspend fun collect(collector: FlowCollector<Pair<ColorTokens, AtomColorPalette>>) {
        upstream.collect(
            object : FlowCollector<RiderSettings> {
                override suspend fun emit(value: RiderSettings) {
                    // The pair is built per emission on the collector's coroutine. Since the
                    // upstream is a StateFlow, collection never completes on its own.
                    val uiState = viewModel.buildUiState(value)
                    collector.emit(uiState)
                }
            },
        )
    }
}
