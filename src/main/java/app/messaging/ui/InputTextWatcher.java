/*
 * After each text change, tells the input box through c whether there is something to send, then
 * forwards the change to the box's own watcher f if one is set.
 */
package app.messaging.ui;

import android.text.Editable;

import stringutil.StringUtils;
import textutil.TextWatcherAdapter;

import zendesk.classic.messaging.ui.InputBox;

public final class InputTextWatcher extends TextWatcherAdapter {
    public final InputBox inputBox;

    public InputTextWatcher(InputBox inputBox) {
        super(1);
        this.inputBox = inputBox;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean z;
        boolean hasText = StringUtils.hasLength(editable.toString());
        int attachmentsCount = this.inputBox.c.getAttachmentsCount();
        // Holds when the text has length or at least one attachment is present, so attachments
        // alone still count.
        if (hasText || attachmentsCount > 0) {
            z = true;
        } else {
            z = false;
        }
        this.inputBox.c(z);
        if (this.inputBox.f != null) {
            this.inputBox.f.afterTextChanged(editable);
        }
    }
}
