package app.launcher2;

import kl.v_2;
import kl.x_2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineLauncher implements x_2 {
    public final CoroutineDispatcher context;
    public final ScopeHolder scope;

    public CoroutineLauncher(ScopeHolder scopeHolder, cu.b_2 dispatchersProvider) {
        this.scope = scopeHolder;
        this.context = dispatchersProvider;
    }

    @Override // kl.x_2
    public final void a(String eventKey, v_2.a_2 callback) {
        // Hands eventKey and callback to a new CreateEphemeralKeyCoroutine, run in a scope built
        // from context.
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.context), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CreateEphemeralKeyCoroutine(this, eventKey, callback, null));
    }
}
