/*
 * Launches two coroutines in the given scope on the same pointer input. One runs
 * detectLongPressDown for the observer on each drag, and the other forwards drag start, move, end
 * and cancel events to the observer.
 */
package app.ui.textgesture

import androidx.compose.ui.input.pointer.PointerInputScope
import gestures.DragGestureDetector
import gestures.awaitEachDrag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DetectDragGesturesCoroutine(private val pointerInputScope: PointerInputScope, private val observer: LongPressTextDragObserver) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(scope: CoroutineScope): Job {
        scope.launch {
            pointerInputScope.awaitEachDrag { detectLongPressDown(observer) }
        }
        // Only this second job is returned, so cancelling it does not stop the long-press
        // coroutine launched above.
        return scope.launch {
            pointerInputScope.awaitEachDrag(
                DragGestureDetector(
                    null,
                    onDragStart = observer::onDragStart,
                    onDrag = observer::onDrag,
                    onDragEnd = observer::onDragEnd,
                    onDragCancel = observer::onDragCancel,
                )
            )
        }
    }
}
