/*
 * ZERO is set once, when the interface initializes, from zero(), which returns 0.
 */
package payment.di;

public interface Defaults {
    int ZERO = zero();

    static int zero() {
        return 0;
    }
}
