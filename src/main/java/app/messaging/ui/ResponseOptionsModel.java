/*
 * Bundles the options to show with the listener that receives the chosen option and the adapter
 * they go with. All three fields are fixed at construction.
 */
package app.messaging.ui;

import java.util.List;

import zendesk.classic.messaging.j_2.h_2;

public final class ResponseOptionsModel {
    public final FilterItemAdapter adapter;
    public final OptionSelectedListener listener;
    public final List<h_2> options;

    public ResponseOptionsModel(List list, OptionSelectionCallback callback, FilterItemAdapter adapter) {
        this.options = list;
        this.listener = callback;
        this.adapter = adapter;
    }
}
