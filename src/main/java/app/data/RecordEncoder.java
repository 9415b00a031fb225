/*
 * Shares one INSTANCE as an Encoder for Record values, and at class load registers a descriptor
 * built in two nested steps.
 */
package app.data;

import androidx.activity.f_2;
import app.dispatch.Registry;
import encoding.EncodeSink;
import encoding.Encoder;

import java.io.IOException;

public final class RecordEncoder implements Encoder {
    public static final RecordEncoder INSTANCE = new RecordEncoder();

    // Always fails after checking the argument types.
    @Override // encoding.Encoder
    public final void encode(Object obj, Object sink) throws IOException {
        Record record = (Record) obj;
        EncodeSink encodeSink = (EncodeSink) sink;
        throw null;
    }

    // Field descriptors for tags 1 and 2.
    static {
        // Tag 1 forms the inner entry, and buildSpec then wraps its result with tag 2, both using
        // the DEFAULT policy.
        Registry.register(f_2.e(DataField.class, ValueMappers.buildSpec(f_2.e(DataField.class, new ConfigEntry(1, PolicyKind.DEFAULT)), 2, PolicyKind.DEFAULT)));
    }
}
