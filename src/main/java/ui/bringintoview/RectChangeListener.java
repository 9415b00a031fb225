/*
 * Suspending callback that receives a changed Rect; ScopeDisposable needs it to be a
 * BringIntoViewRequesterImpl.
 */
package ui.bringintoview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.compose.ui.geometry.Rect;

public interface RectChangeListener {
    Object onBoundsChanged(Rect rect, Continuation<? super Unit> continuation);
}
