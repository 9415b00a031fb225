package ui.focus;

/**
 * Exposes the FocusRequestGroup this element belongs to.
 */
public interface FocusTargetProvider extends k2.f_2.b_2 {
    FocusRequestGroup getFocusTarget();
}
