package app.typeinfo;

import fl.b0_2;
import fl.e0_2;

import java.util.List;

public final class IntegerListTypeHolder {

    public final b0_2 provider;
    public final hl.b_2.b_3 typeToken;

    public IntegerListTypeHolder(b0_2 provider) {
        this.provider = provider;
        // Describes a List of List of Integer, one level deeper than the string holder.
        this.typeToken = e0_2.d(List.class, e0_2.d(List.class, Integer.class));
    }
}
