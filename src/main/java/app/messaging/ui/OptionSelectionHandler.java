/*
 * Reacts to a chosen option by replacing the list in the response options view with just that
 * option, then passing the choice to the model's listener.
 */
package app.messaging.ui;

import java.util.Collections;

import zendesk.classic.messaging.j_2.h_2;
import zendesk.classic.messaging.ui.ResponseOptionsView;

public final class OptionSelectionHandler implements OptionSelectedListener {
    public final ResponseOptionsModel model;
    public final ResponseOptionsView responseOptionsView;

    public OptionSelectionHandler(ResponseOptionsView responseOptionsView, ResponseOptionsModel responseOptionsModel) {
        this.responseOptionsView = responseOptionsView;
        this.model = responseOptionsModel;
    }

    @Override
    public final void onOptionSelected(h_2 option) {
        // The one-element list is immutable, and the view is updated before the listener hears of
        // the choice.
        this.responseOptionsView.a.submitList(Collections.singletonList(option));
        this.model.listener.onOptionSelected(option);
    }
}
