/*
 * Supplies Stripe ephemeral keys by starting one coroutine per request on the IO dispatcher. The
 * work itself is handed to CreateEphemeralKeyCoroutine together with this launcher, the key
 * argument and the listener.
 */
package app.launcher2;

import com.stripe.android.EphemeralKeyUpdateListener;
import com.stripe.android.EphemeralKeyProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineLauncher implements EphemeralKeyProvider {
    public final CoroutineDispatcher context;
    public final ScopeHolder scope;

    public CoroutineLauncher(ScopeHolder scopeHolder, CoroutineDispatcher dispatchersProvider) {
        this.scope = scopeHolder;
        this.context = dispatchersProvider;
    }

    @Override // EphemeralKeyProvider
    public final void createEphemeralKey(String eventKey, EphemeralKeyUpdateListener callback) {
        // Returns at once, and the listener hears back only from the launched coroutine. The scope
        // is built per call and not stored, so this class keeps no handle to cancel it.
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.context), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CreateEphemeralKeyCoroutine(this, eventKey, callback, null));
    }
}
