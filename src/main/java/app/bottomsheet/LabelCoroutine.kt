/*
 * Suspends in the pointer-input scope detecting taps, with a long-press handler that does nothing.
 */
package app.bottomsheet

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class LabelCoroutine(
    private val scope: PointerInputScope
) {

    suspend fun run() {
        scope.detectTapGestures(onLongPress = LabelOffsetReader)
    }
}
