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
     * The owner b and arguments c are each checked by checkBuilderRequirement before d_2 is
     * created.
     */
    public final d_2 b() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.b, w0_2.class);
        dagger.internal.Preconditions.checkBuilderRequirement(this.c, o_2.a_2.class);
        return new d_2(this.a, this.b, this.c);
    }

    @Override
    public final c_2 a(o_2.a_2 arguments) {
        this.c = arguments;
        return this;
    }
}
