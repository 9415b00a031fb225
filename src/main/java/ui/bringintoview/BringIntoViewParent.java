package ui.bringintoview;

import kotlin.coroutines.Continuation;

import o2.d_2;

/**
 * Suspend request for bounds, plus a synchronous rectangle transform.
 */
public interface BringIntoViewParent {
    Object bringIntoViewRequest(BoundsProvider request, Continuation continuation);

    d_2 transformRect(d_2 rect);
}
