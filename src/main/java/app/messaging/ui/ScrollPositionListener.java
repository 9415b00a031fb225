/*
 * On each scroll event, moves the controller's last-visible position into
 * previousLastVisiblePosition and then records a new one. Once two scroll events have happened,
 * the controller holds the values from the two latest. ScrollToBottomOnLayoutListener reads the
 * previous value.
 */
package app.messaging.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    public final ChatScrollController controller;
    public final LinearLayoutManager layoutManager;

    public ScrollPositionListener(ChatScrollController controller, LinearLayoutManager layoutManager) {
        this.controller = controller;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        ChatScrollController chatScrollController = this.controller;
        chatScrollController.previousLastVisiblePosition = chatScrollController.lastVisiblePosition;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        View lastVisibleView = linearLayoutManager.a1(linearLayoutManager.I() - 1, -1, true, false);
        // When a1 finds no view, -1 is stored.
        chatScrollController.lastVisiblePosition = lastVisibleView != null ? RecyclerView.m_2.P(lastVisibleView) : -1;
    }
}
