package ui.focus;

/**
 * Has no methods of its own. FocusRegistrationNode implements it.
 */
public interface FocusEnterExitMarker extends e3.i_2 {
}
