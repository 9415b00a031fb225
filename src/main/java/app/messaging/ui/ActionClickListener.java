/*
 * On each click, sends eventSink a new l_2 event built from FormatUtils.now applied to the
 * presenter's a field. Nothing about the clicked view is read.
 */
package app.messaging.ui;

import android.view.View;

import conversation.EventListener;
import unnamed.FormatUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final EventListener eventSink;
    public final zendesk.classic.messaging.c_2 presenter;

    @Override
    public final void onClick(View v) {
        this.eventSink.onEvent(new zendesk.classic.messaging.b_2.l_2(FormatUtils.now(this.presenter.a)));
    }

    public ActionClickListener(zendesk.classic.messaging.n_2 eventSink, zendesk.classic.messaging.c_2 presenter) {
        this.eventSink = eventSink;
        this.presenter = presenter;
    }
}
