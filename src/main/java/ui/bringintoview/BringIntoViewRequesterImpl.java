package ui.bringintoview;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The requester that bring-into-view nodes register with; ScopeDisposable takes a node off again
 * when its effect is disposed.
 */
public final class BringIntoViewRequesterImpl implements RectChangeListener {
    public final MutableVector<BringIntoViewNode> nodes = new MutableVector<>(new BringIntoViewNode[16], 0);

    /**
     * Asks each attached node's responder (the one read from the scope, else the node's default) to
     * reveal rect, or the node's whole bounds when rect is null. A responder that suspends resumes
     * the caller itself, so the nodes after it are not asked.
     */
    @Override
    public Object onBoundsChanged(Rect rect, Continuation<? super Unit> continuation) {
        for (int i = 0; i < nodes.getSize(); i++) {
            BringIntoViewNode node = nodes.get(i);
            LayoutCoordinates coordinates = node.attachedCoordinates();
            if (coordinates == null) {
                continue;
            }
            BringIntoViewResponder responder = node.responder != null ? node.responder : node.defaultResponder;
            Object result = responder.bringIntoView(coordinates, () -> rect != null ? rect : coordinates.localBoundingBoxOf(coordinates, false), continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
