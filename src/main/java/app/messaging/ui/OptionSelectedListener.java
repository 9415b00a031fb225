/*
 * Callback that receives the response option that was picked.
 */
package app.messaging.ui;

public interface OptionSelectedListener {
    void onOptionSelected(zendesk.classic.messaging.j_2.h_2 option);
}
