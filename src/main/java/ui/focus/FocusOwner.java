/*
 * Contract for the object that owns focus for a tree. It covers key dispatch, clearing, taking and
 * releasing focus, root bounds, the root modifier node, layout direction, scheduling target
 * updates, and registering event and properties listeners.
 */
package ui.focus;

import android.view.KeyEvent;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusTargetModifierNode;

public interface FocusOwner extends FocusOwnerCallbacks {
    void clearFocus();

    boolean dispatchKeyEvent(androidx.compose.ui.input.key.KeyEvent event);

    Modifier getModifierNode();

    androidx.compose.ui.geometry.Rect getRootBounds();

    boolean processKeyEvent(KeyEvent keyEvent);

    void registerFocusListener(FocusEventObserver focusEventObserver);

    void registerPropertiesListener(FocusPropertiesListener focusPropertiesListener);

    void releaseFocus();

    void scheduleFocusUpdate(FocusTargetModifierNode focusTargetModifierNode);

    void setLayoutDirection(androidx.compose.ui.unit.LayoutDirection layoutDirection);

    void takeFocus(boolean force, boolean refresh);
}
