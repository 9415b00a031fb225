/*
 * Supplies the color-transition spec VehicleCard uses, picked by the target state of each segment.
 */
package app.carlist

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Being generic in T, the same spec can serve any animated type; VehicleCard uses it for Color.
 */
object LoadingSizeSpec{
    // Delayed fade into the loading state, instant switch back
    fun <T> spec(): @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<T> = {
        if (targetState) {
            tween(durationMillis = 300, delayMillis = 100)
        } else {
            tween(durationMillis = 0)
        }
    }
}
