package ui.focus;

/**
 * Implementations receive the FocusState on each focus event.
 */
public interface FocusEventListener extends k2.f_2.b_2 {
    void onFocusEvent(FocusState focusState);
}
