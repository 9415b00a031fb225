/*
 * Pairs a Moshi instance with the reflective type List<String>, built once at construction and
 * reused afterwards.
 */
package app.typeinfo;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public final class StringListTypeHolder {

    public final Moshi provider;
    public final ParameterizedType typeToken;

    public StringListTypeHolder(Moshi provider) {
        this.provider = provider;
        this.typeToken = Types.newParameterizedType(List.class, String.class);
    }
}
