/*
 * Modifier element that receives focus state changes through onFocusEvent.
 */
package ui.focus;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusState;

public interface FocusEventListener extends Modifier.Element {
    void onFocusEvent(FocusState focusState);
}
