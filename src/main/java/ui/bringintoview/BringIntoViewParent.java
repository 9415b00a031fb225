/*
 * Contract for a parent that takes suspending bring-into-view requests with a lazily supplied
 * Rect, and that transforms rects.
 */
package ui.bringintoview;

import kotlin.coroutines.Continuation;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function0;

public interface BringIntoViewParent {
    Object bringIntoViewRequest(Function0<Rect> request, Continuation continuation);

    Rect transformRect(Rect rect);
}
