package app.typeinfo;

import fl.b0_2;

public final class KeyHolder {

    /**
     * Final reference; a null provider is accepted and kept as given.
     */
    public final b0_2 provider;

    public KeyHolder(final b0_2 provider) {
        this.provider = provider;
    }
}
