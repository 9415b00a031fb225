/*
 * Compose disposable-effect result that, when disposed, removes node from the requester's nodes
 * collection. The requester must be a BringIntoViewRequesterImpl, or dispose throws
 * ClassCastException.
 */
package ui.bringintoview;

import androidx.compose.runtime.DisposableEffectResult;

public final class ScopeDisposable implements DisposableEffectResult {
    public final RectChangeListener requester;
    public final BringIntoViewNode node;

    public ScopeDisposable(RectChangeListener requester, BringIntoViewNode node) {
        this.requester = requester;
        this.node = node;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        ((BringIntoViewRequesterImpl) requester).nodes.remove(node);
    }
}
