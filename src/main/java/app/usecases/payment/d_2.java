/*
 * Holds the component, lifecycle owner and payment arguments that c_2.b checks and then passes in.
 */
package app.usecases.payment;

import androidx.lifecycle.w0_2;

import app.payment.o_2;

public final class d_2 {
    public final o_2.a_2 a;
    public final b_2 c;
    public final w0_2 b;

    public d_2(b_2 appComponent, w0_2 owner, o_2.a_2 arguments) {
        this.c = appComponent;
        this.a = arguments;
        this.b = owner;
    }
}
