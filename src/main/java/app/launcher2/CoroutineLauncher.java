package app.launcher2;

import kl.v_2;
import kl.x_2;

import wt.a0_2;
import wt.f0_2;
import wt.f_2;
import wt.t0_2;

public final class CoroutineLauncher implements x_2 {
    public final a0_2 context;
    public final ScopeHolder scope;

    public CoroutineLauncher(ScopeHolder scopeHolder, cu.b_2 dispatchersProvider) {
        this.scope = scopeHolder;
        this.context = dispatchersProvider;
    }

    @Override // kl.x_2
    public final void a(String eventKey, v_2.a_2 callback) {
        // Hands eventKey and callback to a new CreateEphemeralKeyCoroutine, run in a scope built
        // from context.
        kotlinx.coroutines.BuildersKt.launch(f0_2.a(this.context), t0_2.b, kotlinx.coroutines.CoroutineStart.DEFAULT, new CreateEphemeralKeyCoroutine(this, eventKey, callback, null));
    }
}
