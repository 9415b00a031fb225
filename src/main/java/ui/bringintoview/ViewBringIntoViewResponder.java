/*
 * Responder that converts a Compose bounds rect into an android.graphics.Rect in root coordinates
 * and asks its View to show it through requestRectangleOnScreen. The rect comes from
 * boundsProvider, so it is computed only when bringIntoView runs. A null rect ends the call
 * without a request.
 */
package ui.bringintoview;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class ViewBringIntoViewResponder implements BringIntoViewResponder {
    public final View view;

    public ViewBringIntoViewResponder(View view) {
        this.view = view;
    }

    @Override
    public final Object bringIntoView(LayoutCoordinates layoutCoordinates, Function0<androidx.compose.ui.geometry.Rect> boundsProvider, Continuation<? super Unit> continuation) {
        long position = LayoutCoordinatesKt.positionInRoot(layoutCoordinates);
        androidx.compose.ui.geometry.Rect bounds = boundsProvider.invoke();
        if (bounds == null) {
            return Unit.INSTANCE;
        }
        // The high 32 bits of position hold x and the low 32 bits hold y, both as float bits. For
        // example, position (10, 20) moves bounds (0, 0, 50, 40) to (10, 20, 60, 60).
        androidx.compose.ui.geometry.Rect translated = bounds.translate(Float.intBitsToFloat((int) (position >> 32)), Float.intBitsToFloat((int) position));
        float left = translated.getLeft();

        // The int casts truncate toward zero, so 10.7 becomes 10. Passing false allows a
        // non-immediate scroll.
        view.requestRectangleOnScreen(new Rect((int) left, (int) translated.getTop(), (int) translated.getRight(), (int) translated.getBottom()), false);
        return Unit.INSTANCE;
    }
}
