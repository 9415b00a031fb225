/*
 * Holds the chat list's RecyclerView, layout manager and adapter, and wires three listeners at
 * construction. One records scroll positions into this controller, one jumps to the bottom after a
 * layout change that shrinks the list, and one follows new data while the list is at the bottom.
 */
package app.messaging.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatScrollController {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final LinearLayoutManager layoutManager;
    /**
     * Both positions start at 0 until the first scroll event updates them.
     */
    public int lastVisiblePosition = 0;
    public int previousLastVisiblePosition = 0;
    public final RecyclerView recyclerView;

    public ChatScrollController(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, TimelineAdapter adapter) {
        this.recyclerView = recyclerView;
        this.layoutManager = linearLayoutManager;
        this.adapter = adapter;
        recyclerView.h(new ScrollPositionListener(this, linearLayoutManager));
        recyclerView.addOnLayoutChangeListener(new ScrollToBottomOnLayoutListener(this, adapter));
        adapter.registerAdapterDataObserver(new AutoScrollObserver(this, recyclerView));
    }
}
