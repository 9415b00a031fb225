package ui.bringintoview;

import android.graphics.Rect;
import android.view.View;

import androidx.datastore.preferences.protobuf.i1_2;

import c3.o_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import o2.d_2;

public final class ViewBringIntoViewResponder implements BringIntoViewResponder {
    public final View view;

    public ViewBringIntoViewResponder(View view) {
        this.view = view;
    }

    @Override
    public final Object bringIntoView(o_2 layoutCoordinates, Function0<d_2> boundsProvider, Continuation<? super Unit> continuation) {
        long position = i1_2.g(layoutCoordinates);
        d_2 bounds = boundsProvider.invoke();
        // Null bounds mean there is nothing to reveal, so the view is never asked to scroll.
        if (bounds == null) {
            return Unit.INSTANCE;
        }
        // The bounds are shifted by the layout position before use.
        d_2 translated = bounds.d(position);
        float left = translated.a;

        // The int casts truncate toward zero, so 10.7 becomes 10. Passing false as immediate
        // allows an animated scroll.
        view.requestRectangleOnScreen(new Rect((int) left, (int) translated.b, (int) translated.c, (int) translated.d), false);
        return Unit.INSTANCE;
    }
}
