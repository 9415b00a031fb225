/*
 * Scrolls the controller's list to its last item in one of three ways, chosen by the mode passed
 * in. Callers post it to the RecyclerView, so it runs on a later turn of the UI thread.
 */
package app.messaging.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollRunnable implements Runnable {
    public final ChatScrollController controller;
    public final int position;

    public ScrollRunnable(ChatScrollController controller, int i) {
        this.controller = controller;
        this.position = i;
    }

    @Override
    public final void run() {
        ChatScrollController scrollController = this.controller;
        int itemCount = scrollController.adapter.getItemCount() - 1;
        // An empty adapter gives -1 here and nothing happens. A mode other than 1, 2 or 3 also
        // does nothing.
        if (itemCount >= 0) {
            LinearLayoutManager linearLayoutManager = scrollController.layoutManager;
            RecyclerView recyclerView = scrollController.recyclerView;
            // 1 jumps to the last item, 3 scrolls to it slowly, 2 scrolls to it smoothly
            if (this.position == 1) {
                RecyclerView.ViewHolder viewHolder = recyclerView.F(itemCount);
                int i = 0;
                if (viewHolder != null) {
                    i = viewHolder.itemView.getHeight();
                }
                // The offset is the negated sum of the bottom padding and the last item's height,
                // taking 0 as the height when no holder is found. For example, padding 120 and
                // height 80 pass -200 to n1.
                linearLayoutManager.n1(itemCount, (recyclerView.getPaddingBottom() + i) * -1);
            } else if (this.position == 3) {
                SlowSmoothScroller slowSmoothScroller = new SlowSmoothScroller(recyclerView.getContext());
                slowSmoothScroller.a = itemCount;
                linearLayoutManager.L0(slowSmoothScroller);
            } else if (this.position == 2) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
                smoothScroller.a = itemCount;
                linearLayoutManager.L0(smoothScroller);
            }
        }
    }
}
