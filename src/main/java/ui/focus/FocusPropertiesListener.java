/*
 * Delegatable node that receives a FocusProperties object; FocusPropertiesModifierNode implements
 * it.
 */
package ui.focus;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.focus.FocusProperties;

public interface FocusPropertiesListener extends DelegatableNode {
    void onFocusProperties(FocusProperties focusProperties);
}
