/*
 * Gives one shared instance usable wherever an (Event) -> Unit callback is required.
 */
package app.ui.extensions

import app.ui.base.EventStore.Event

/**
 * No-operation event handler.
 */
object NoOpEventHandler2 : (Event) -> Unit {
    override fun invoke(p1: Event) {
    }
}
