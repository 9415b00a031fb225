/*
 * Provider whose get() returns Boolean.FALSE every time. The single shared INSTANCE, created
 * lazily by its holder class, is passed to ApiFactory.provide when AppComponent is built.
 */
package payment.di;

import javax.inject.Provider;

public final class FalseBooleanProvider implements Provider {

    public static final class InstanceHolder {
        public static final FalseBooleanProvider INSTANCE = new FalseBooleanProvider();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        int zero = Defaults.ZERO;
        return Boolean.FALSE;
    }
}
