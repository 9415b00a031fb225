/*
 * Modifier element that exposes the FocusRequester it targets.
 */
package ui.focus;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public interface FocusTargetProvider extends Modifier.Element {
    FocusRequester getFocusTarget();
}
