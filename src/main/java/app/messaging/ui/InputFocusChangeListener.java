/*
 * Switches the background of the input box's a view between the selected and inactive composer
 * drawables as focus is gained or lost.
 */
package app.messaging.ui;

import android.view.View;

import dunaroll.app.R;

import zendesk.classic.messaging.ui.InputBox;

public final class InputFocusChangeListener implements View.OnFocusChangeListener {
    public final InputBox inputBox;

    public InputFocusChangeListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            this.inputBox.a.setBackgroundResource(R.drawable.zui_background_composer_selected);
        } else {
            this.inputBox.a.setBackgroundResource(R.drawable.zui_background_composer_inactive);
        }
    }
}
