/*
 * On click, gives focus to the input box's b view and asks the input method manager to show the
 * soft keyboard.
 */
package app.messaging.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import zendesk.classic.messaging.ui.InputBox;

public final class InputFocusClickListener implements View.OnClickListener {
    public final InputBox inputBox;

    public InputFocusClickListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void onClick(View view) {
        this.inputBox.b.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) this.inputBox.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            // The flags 2 and 1 are InputMethodManager.SHOW_FORCED and HIDE_IMPLICIT_ONLY. The
            // null check covers a missing input service.
            inputMethodManager.toggleSoftInput(2, 1);
        }
    }
}
