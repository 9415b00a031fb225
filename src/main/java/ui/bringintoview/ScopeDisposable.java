package ui.bringintoview;

import z1.p0_2;

public final class ScopeDisposable implements p0_2 {
    public final RectChangeListener requester;
    public final BringIntoViewNode node;

    public ScopeDisposable(RectChangeListener requester, BringIntoViewNode node) {
        this.requester = requester;
        this.node = node;
    }

    /**
     * requester must be a BringIntoViewRequesterImpl, otherwise the cast throws during dispose.
     */
    @Override // z1.p0_2
    public final void dispose() {
        ((BringIntoViewRequesterImpl) requester).nodes.q(node);
    }
}
