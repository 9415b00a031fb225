/*
 * Keeps the Moshi instance given to the constructor; there is no other state.
 */
package app.typeinfo;

import com.squareup.moshi.Moshi;

public final class ProviderHolder {

    public final Moshi provider;

    public ProviderHolder(Moshi provider) {
        this.provider = provider;
    }
}
