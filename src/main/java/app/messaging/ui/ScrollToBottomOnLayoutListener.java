/*
 * Posts a jump to the last item when the list's bottom edge moves up and the last item was the
 * last visible one before the latest scroll event.
 */
package app.messaging.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToBottomOnLayoutListener implements View.OnLayoutChangeListener {
    public final RecyclerView.Adapter adapter;
    public final ChatScrollController controller;

    public ScrollToBottomOnLayoutListener(ChatScrollController controller, TimelineAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // For example, a bottom going from 1600 to 1000 with 10 items and
        // previousLastVisiblePosition 9 triggers the jump. A list that grows, or an earlier
        // position, does nothing.
        if (i4 < i8 && this.adapter.getItemCount() - 1 == this.controller.previousLastVisiblePosition) {
            this.controller.recyclerView.post(new ScrollRunnable(this.controller, 1));
        }
    }
}
