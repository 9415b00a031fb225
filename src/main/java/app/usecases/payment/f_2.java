/*
 * Builder contract whose a stores the payment arguments and returns the builder for chaining.
 */
package app.usecases.payment;

import app.payment.o_2;

public interface f_2 {
    c_2 a(o_2.a_2 arguments);
}
