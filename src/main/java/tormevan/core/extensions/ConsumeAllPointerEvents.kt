/*
 * Runs c inside awaitPointerEventScope, suspending until that block returns.
 */
package tormevan.core.extensions

import app.player.c
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.consumeAllPointerEvents() {
    awaitPointerEventScope {
        c()
    }
}
