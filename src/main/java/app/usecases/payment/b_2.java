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
    public vs.a_2<bt.f_2> f;
    public v_2 d;
    public vs.a_2<dq.a_2> g;
    /**
     * b is this instance, so providers built below point back to this same component.
     */
    public final b_2 b = this;

    public b_2(h0_2 dispatcher, e_2 module, Application application) {
        this.a = application;
        this.c = new a_2(this.b);
        cs.d_2 applicationInstance = cs.d_2.a(application);
        p_2 provider = new p_2(module, applicationInstance, 2);
        this.d = new v_2(module, provider, 2);
        this.e = new q_2(module, provider, 2);
        vs.a_2 contextProvider = cs.c_2.b(am.v_2.a(dispatcher));
        this.f = contextProvider;
        // g is built from e and f, so both must be assigned before this line.
        this.g = cs.c_2.b(xm.c_2.a(this.e, contextProvider));
    }
}
