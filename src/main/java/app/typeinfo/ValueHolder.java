package app.typeinfo;

import fl.b0_2;

public final class ValueHolder {

    /**
     * Final reference; a null provider is accepted and kept as given.
     */
    public final b0_2 provider;

    public ValueHolder(final b0_2 provider) {
        this.provider = provider;
    }
}
