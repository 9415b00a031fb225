/*
 * Suspending contract for showing a region, given layout coordinates and a lazily computed bounds
 * Rect; ViewBringIntoViewResponder implements it with a View.
 */
package ui.bringintoview;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface BringIntoViewResponder {
    Object bringIntoView(LayoutCoordinates layoutCoordinates, Function0<Rect> boundsProvider, Continuation<? super Unit> continuation);
}
