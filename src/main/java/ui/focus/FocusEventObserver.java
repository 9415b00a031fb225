/*
 * Delegatable node told a FocusState; FocusTraversal calls it while walking ancestors.
 */
package ui.focus;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.node.DelegatableNode;

public interface FocusEventObserver extends DelegatableNode {
    void onFocusEvent(FocusState focusState);
}
