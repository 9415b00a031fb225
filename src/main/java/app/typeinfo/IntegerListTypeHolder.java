/*
 * Pairs a Moshi instance with the reflective type List<List<Integer>>, which is built once at
 * construction so it can be reused for nested integer lists.
 */
package app.typeinfo;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public final class IntegerListTypeHolder {

    public final Moshi provider;
    public final ParameterizedType typeToken;

    public IntegerListTypeHolder(Moshi provider) {
        this.provider = provider;
        this.typeToken = Types.newParameterizedType(List.class, Types.newParameterizedType(List.class, Integer.class));
    }
}
