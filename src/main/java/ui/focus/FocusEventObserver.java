package ui.focus;

/**
 * Node-side counterpart, which FocusTraversal notifies while walking ancestors.
 */
public interface FocusEventObserver extends e3.i_2 {
    void onFocusEvent(FocusState focusState);
}
