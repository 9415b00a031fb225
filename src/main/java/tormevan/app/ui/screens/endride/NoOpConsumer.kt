/*
 * Focus-properties callback that leaves every FocusProperties setting unchanged.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.ui.focus.FocusProperties
import kotlin.jvm.internal.Lambda

object NoOpConsumer : Lambda<Unit>(1), (FocusProperties) -> Unit {
    override fun invoke(p1: FocusProperties) {
    }
}
