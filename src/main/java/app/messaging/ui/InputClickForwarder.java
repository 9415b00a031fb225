/*
 * Passes clicks on to the input box's g listener when one is set, and drops them while g is null.
 */
package app.messaging.ui;

import android.view.View;

import zendesk.classic.messaging.ui.InputBox;

public final class InputClickForwarder implements View.OnClickListener {
    public final InputBox inputBox;

    public InputClickForwarder(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void onClick(View view) {
        if (this.inputBox.g != null) {
            this.inputBox.g.onClick(view);
        }
    }
}
