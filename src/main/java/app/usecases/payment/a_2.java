/*
 * Supplies a new c_2 builder per get, bound to component b_2.
 */
package app.usecases.payment;

public final class a_2 implements javax.inject.Provider {
    public final b_2 a;

    public a_2(b_2 appComponent) {
        this.a = appComponent;
    }

    @Override
    public final Object get() {
        return new c_2(this.a.b);
    }
}
