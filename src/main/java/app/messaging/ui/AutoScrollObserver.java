/*
 * Observes the timeline adapter through c and, only when canScrollVertically(1) reports nothing
 * left below the viewport, posts a slow mode-3 scroll to the last item, so a list scrolled up
 * stays where it is.
 */
package app.messaging.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoScrollObserver extends RecyclerView.AdapterDataObserver {
    public final ChatScrollController controller;
    public final RecyclerView recyclerView;

    public AutoScrollObserver(ChatScrollController controller, RecyclerView recyclerView) {
        this.controller = controller;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void c(int i, int i2) {
        if (!this.recyclerView.canScrollVertically(1)) {
            this.controller.getClass();
            this.controller.recyclerView.post(new ScrollRunnable(this.controller, 3));
        }
    }
}
