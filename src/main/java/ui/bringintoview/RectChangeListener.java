package ui.bringintoview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import o2.d_2;

/**
 * Suspend callback that receives a rectangle through the continuation.
 */
public interface RectChangeListener {
    Object onBoundsChanged(d_2 rect, Continuation<? super Unit> continuation);
}
