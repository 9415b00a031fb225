/*
 * Modifier element with a no-argument callback for when the focus target changes.
 */
package ui.focus;

import androidx.compose.ui.Modifier;

public interface FocusEnterExitListener extends Modifier.Element {
    void onFocusTargetChanged();
}
