/*
 * Marker that adds nothing to FocusRequesterModifierNode; FocusRegistrationNode implements it.
 */
package ui.focus;

import androidx.compose.ui.focus.FocusRequesterModifierNode;

public interface FocusEnterExitMarker extends FocusRequesterModifierNode {
}
