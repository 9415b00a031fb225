/*
 * Dependency component built from a dispatcher, a module and the Application. Its constructor
 * wires every provider field once, feeding one shared p_2 into both v_2 and q_2. The context
 * provider is memoized and feeds g.
 */
package app.usecases.payment;

import app.factory.p_2;
import app.factory.q_2;

import android.app.Application;

import app.injection.launcher.v_2;

import wt.h0_2;

public final class b_2 {
    public final Application a;
    public a_2 c;
    public q_2 e;
    public javax.inject.Provider<kotlin.coroutines.CoroutineContext> f;
    public v_2 d;
    public javax.inject.Provider<dq.a_2> g;
    public final b_2 b = this;

    public b_2(h0_2 dispatcher, e_2 module, Application application) {
        this.a = application;
        // b already holds this, because field initializers run before the constructor body.
        this.c = new a_2(this.b);
        dagger.internal.InstanceFactory applicationInstance = dagger.internal.InstanceFactory.create(application);
        p_2 provider = new p_2(module, applicationInstance, 2);
        this.d = new v_2(module, provider, 2);
        this.e = new q_2(module, provider, 2);
        javax.inject.Provider contextProvider = dagger.internal.DoubleCheck.provider(am.v_2.a(dispatcher));
        this.f = contextProvider;
        this.g = dagger.internal.DoubleCheck.provider(xm.c_2.a(this.e, contextProvider));
    }
}
