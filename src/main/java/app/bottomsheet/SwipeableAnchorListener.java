/*
 * Responds to anchor changes for a t1.q_2 value by choosing a target, and fires one of two
 * callbacks when the target's anchor has moved. Which callback fires depends on whether the
 * holder's swipe state has a drag target.
 */
package app.bottomsheet;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SwipeableAnchorListener
implements AnchorChangeListener<t1.q_2> {
    public final kotlin.jvm.functions.Function1<t1.q_2, kotlin.Unit> onChangeWithSwipe;
    public final kotlin.jvm.functions.Function1<t1.q_2, kotlin.Unit> onChangeWithoutSwipe;
    
    public final SwipeableHolder holder;

    @Override
    public void onAnchorsChanged(Object p1, Map previousAnchors, LinkedHashMap newAnchors) {
        t1.q_2 state = (t1.q_2) p1;
        Float previousOffset = (Float) previousAnchors.get(state);
        int n = state.ordinal();
        t1.q_2 target = t1.q_2.Collapsed;
        if (n != 0) {
            if (n != 1) {
                throw new ns.a_2();
            }
            t1.q_2 expanded = t1.q_2.Expanded;
            if (newAnchors.containsKey(expanded)) {
                target = expanded;
            }
        }
        float newOffset = ((Number) kotlin.collections.MapsKt.getValue(newAnchors, target)).floatValue();
        // A value with no previous anchor always notifies. Example: a previous offset of 500 and a
        // new offset of 500 fire nothing.
        if (previousOffset == null || newOffset != previousOffset.floatValue()) {
            // A non-null dragTarget routes the change to onChangeWithSwipe, and a null one routes
            // it to onChangeWithoutSwipe.
            if (this.holder.swipeableState.dragTarget.getValue() != null) {
                kotlin.jvm.functions.Function1<t1.q_2, kotlin.Unit> function1 = this.onChangeWithSwipe;
                function1.invoke(target);
            } else {
                kotlin.jvm.functions.Function1<t1.q_2, kotlin.Unit> function1 = this.onChangeWithoutSwipe;
                function1.invoke(target);
            }
        }
    }

    public SwipeableAnchorListener(SwipeableHolder holder, OnChangeWithSwipe onChangeWithSwipe, OnChangeWithoutSwipe onChangeWithoutSwipe) {
        this.holder = holder;
        this.onChangeWithSwipe = onChangeWithSwipe;
        this.onChangeWithoutSwipe = onChangeWithoutSwipe;
    }
}
