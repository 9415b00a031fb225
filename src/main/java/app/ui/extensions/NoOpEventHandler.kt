/*
 * Gives a shared singleton that accepts any Event and does nothing with it.
 */
package app.ui.extensions

import app.ui.base.EventStore.Event

object NoOpEventHandler : (Event) -> Unit {
    override fun invoke(p1: Event) {
        // no-op
    }
}
