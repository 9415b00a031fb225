package payment.di;

import vs.Provider;

/**
 * Stateless: get() always returns Boolean.FALSE, so the single INSTANCE can be shared.
 */
public final class FalseBooleanProvider implements Provider {

    public static final class InstanceHolder {
        public static final FalseBooleanProvider INSTANCE = new FalseBooleanProvider();
    }

    @Override // vs.Provider
    public final Object get() {
        int zero = Defaults.ZERO;
        return Boolean.FALSE;
    }
}
