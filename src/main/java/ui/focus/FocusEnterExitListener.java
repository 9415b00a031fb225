package ui.focus;

/**
 * Implementations are told when the focus target changes.
 */
public interface FocusEnterExitListener extends k2.f_2.b_2 {
    void onFocusTargetChanged();
}
