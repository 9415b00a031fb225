package ui.focus;

public final class FocusRegistrationNode extends k2.f_2.c_2 implements FocusEnterExitMarker {
    public FocusRequestGroup focusTarget;

    public FocusRegistrationNode(FocusRequestGroup focusTarget) {
        this.focusTarget = focusTarget;
    }

    @Override
    public final void H() {
        this.focusTarget.nodes.c(this);
    }

    @Override
    public final void I() {
        this.focusTarget.nodes.q(this);
    }
}
