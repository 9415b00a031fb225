/*
 * Supplies an empty column content lambda and a preview lambda that draws CydeZoScreen from sample
 * state, an empty list, false flags, an empty flow and do-nothing callbacks.
 */
package app.cydezo

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import kotlinx.coroutines.flow.flow
import tormevan.app.ui.screens.cydezo.CydeZoScreen
import sample.SampleData

object CydeZoScreenHolder {
    /**
     * Emits nothing, so rendering it inside a column adds no children.
     */
    val contentLambda: @Composable ColumnScope.() -> Unit = {}

    // Screen with sample data and no-op callbacks
    val previewLambda: @Composable () -> Unit = {
        CydeZoScreen(
            SampleData.state,
            NoOpAction,
            1,
            emptyList(),
            NoOpActionOne,
            false,
            false,
            NoOpActionTwo,
            NoOpActionThree,
            NoOpActionFour,
            false,
            flow { },
            NoOpStringConsumer,
            NoOpErrorConsumer,
            NoOpActionFive,
            false,
            NoOpIntConsumer,
        )
    }
}
