package tormevan.app.ui.screens.endride

import kotlin.jvm.internal.Lambda

/**
 * Ignores its argument; one shared instance is enough since it holds no state.
 */
object NoOpConsumer : Lambda<Unit>(1), (n2.v_2) -> Unit {
    override fun invoke(p1: n2.v_2) {
    }
}
