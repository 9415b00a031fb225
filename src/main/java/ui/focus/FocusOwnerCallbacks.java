/*
 * Two hooks: a boolean query for an int direction code, and a setter for a focused flag.
 */
package ui.focus;

public interface FocusOwnerCallbacks {
    boolean hasFocusDirection(int direction);

    void setFocusState(boolean focused);
}
