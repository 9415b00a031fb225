/*
 * Keeps the FocusRequester's requester-node collection in step with attachment. The node adds
 * itself when attached and removes itself when detached, so it is listed there only between those
 * two calls.
 */
package ui.focus;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class FocusRegistrationNode extends Modifier.Node implements FocusEnterExitMarker {
    public FocusRequester focusTarget;

    public FocusRegistrationNode(FocusRequester focusTarget) {
        this.focusTarget = focusTarget;
    }

    @Override
    public final void onAttach() {
        this.focusTarget.getFocusRequesterNodes$ui_release().add(this);
    }

    @Override
    public final void onDetach() {
        this.focusTarget.getFocusRequesterNodes$ui_release().remove(this);
    }
}
