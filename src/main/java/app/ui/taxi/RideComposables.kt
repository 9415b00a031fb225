/*
 * Holds a reusable composable lambda with the f1_2 receiver that fills its space.
 */
package app.ui.taxi

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope as f1_2

data object RideComposables {
    val rideLambda: @Composable f1_2.() -> Unit = {
        SpacerContent()
    }
}
