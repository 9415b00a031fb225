/*
 * Keeps the chat list's bottom padding equal to the input box's height, checking again after each
 * layout change of the observed view.
 */
package app.messaging.ui;

import android.view.View;

import zendesk.classic.messaging.ui.InputBox;

public final class InputLayoutListener implements View.OnLayoutChangeListener {
    public final ChatScrollController controller;
    public final InputBox inputBox;

    public InputLayoutListener(ChatScrollController controller, InputBox inputBox) {
        this.controller = controller;
        this.inputBox = inputBox;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Posted so it runs after the current layout callback returns and reads the box height at
        // that later point. Left, top and right padding are kept as they are.
        this.controller.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                int paddingLeft = InputLayoutListener.this.controller.recyclerView.getPaddingLeft();
                int paddingRight = InputLayoutListener.this.controller.recyclerView.getPaddingRight();
                int paddingTop = InputLayoutListener.this.controller.recyclerView.getPaddingTop();
                int height = InputLayoutListener.this.inputBox.getHeight();
                // When the height already equals the padding, nothing happens. Otherwise the list
                // scrolls by old top minus new top, so a top moving from 500 to 440 scrolls it by
                // 60 pixels.
                if (height != InputLayoutListener.this.controller.recyclerView.getPaddingBottom()) {
                    InputLayoutListener.this.controller.recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, height);
                    InputLayoutListener.this.controller.recyclerView.scrollBy(0, i6 - i2);
                }
            }
        });
    }
}
