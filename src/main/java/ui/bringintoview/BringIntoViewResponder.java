package ui.bringintoview;

import c3.o_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import o2.d_2;

/**
 * ViewBringIntoViewResponder implements this by scrolling its Android view.
 */
public interface BringIntoViewResponder {
    Object bringIntoView(o_2 layoutCoordinates, Function0<d_2> boundsProvider, Continuation<? super Unit> continuation);
}
