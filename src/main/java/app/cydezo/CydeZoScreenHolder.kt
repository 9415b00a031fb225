package app.cydezo

import androidx.compose.runtime.Composable
import h1.u_2
import kotlinx.coroutines.flow.flow
import tormevan.app.ui.screens.cydezo.CydeZoScreen
import sample.SampleData

object CydeZoScreenHolder {
    /**
     * Draws nothing, whatever the receiver.
     */
    val contentLambda: @Composable u_2.() -> Unit = {}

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
