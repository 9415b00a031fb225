package ui.focus;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusOwnerImpl$modifier$1;
import androidx.compose.ui.focus.FocusTargetModifierNode;

/**
 * Extends FocusOwnerCallbacks, so implementations also answer direction queries and accept focus
 * state.
 */
public interface FocusOwner extends FocusOwnerCallbacks {
    void clearFocus();

    boolean dispatchKeyEvent(b3.c_2 event);

    FocusOwnerImpl$modifier$1 getModifierNode();

    o2.d_2 getRootBounds();

    boolean processKeyEvent(KeyEvent keyEvent);

    void registerFocusListener(FocusEventObserver focusEventObserver);

    void registerPropertiesListener(FocusPropertiesListener focusPropertiesListener);

    void releaseFocus();

    void scheduleFocusUpdate(FocusTargetModifierNode focusTargetModifierNode);

    void setLayoutDirection(y3.k_2 layoutDirection);

    void takeFocus(boolean force, boolean refresh);
}
