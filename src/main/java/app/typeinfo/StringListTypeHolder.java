package app.typeinfo;

import fl.b0_2;
import fl.e0_2;

import java.util.List;

public final class StringListTypeHolder {

    public final b0_2 provider;
    public final hl.b_2.b_3 typeToken;

    public StringListTypeHolder(b0_2 provider) {
        this.provider = provider;
        // Describes a flat List of String, built once per holder instance.
        this.typeToken = e0_2.d(List.class, String.class);
    }
}
