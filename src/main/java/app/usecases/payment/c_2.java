package app.usecases.payment;

import androidx.lifecycle.w0_2;

import app.payment.o_2;

public final class c_2 implements f_2 {
    public o_2.a_2 c;
    public final b_2 a;
    public w0_2 b;

    public c_2(b_2 appComponent) {
        this.a = appComponent;
    }

    /**
     * The owner b and arguments c are each passed to vd.a_2.i with their class before d_2 is
     * created.
     */
    public final d_2 b() {
        vd.a_2.i(w0_2.class, this.b);
        vd.a_2.i(o_2.a_2.class, this.c);
        return new d_2(this.a, this.b, this.c);
    }

    @Override
    public final c_2 a(o_2.a_2 arguments) {
        this.c = arguments;
        return this;
    }
}
