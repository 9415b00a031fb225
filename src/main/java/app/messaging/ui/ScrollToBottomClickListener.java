/*
 * On click, posts a mode-1 ScrollRunnable that jumps the chat list to its last item. The getClass
 * call only fails fast on a null controller.
 */
package app.messaging.ui;

import android.view.View;

public final class ScrollToBottomClickListener implements View.OnClickListener {
    public final ChatScrollController controller;

    public ScrollToBottomClickListener(ChatScrollController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        this.controller.getClass();
        this.controller.recyclerView.post(new ScrollRunnable(this.controller, 1));
    }
}
