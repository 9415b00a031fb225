package app.typeinfo;

import fl.b0_2;

public final class ProviderHolder {

    /**
     * Final and set once; the holder never replaces its provider.
     */
    public final b0_2 provider;

    public ProviderHolder(b0_2 provider) {
        this.provider = provider;
    }
}
