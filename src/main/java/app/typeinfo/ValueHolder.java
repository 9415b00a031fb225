/*
 * Stores the Moshi instance given to the constructor as its only field.
 */
package app.typeinfo;

import com.squareup.moshi.Moshi;

public final class ValueHolder {

    public final Moshi provider;

    public ValueHolder(final Moshi provider) {
        this.provider = provider;
    }
}
