/*
 * Shares one INSTANCE as an Encoder for Payload values, and at class load registers a descriptor
 * built in three nested steps, each step given the previous step's result.
 */
package app.data;

import androidx.activity.f_2;
import app.dispatch.Registry;
import encoding.EncodeSink;
import encoding.Encoder;

import java.io.IOException;

public final class PayloadEncoder implements Encoder {
    public static final PayloadEncoder INSTANCE = new PayloadEncoder();

    // Always fails after checking the argument types.
    @Override // encoding.Encoder
    public final void encode(Object obj, Object sink) throws IOException {
        Payload payload = (Payload) obj;
        EncodeSink encodeSink = (EncodeSink) sink;
        throw null;
    }

    // Field descriptors for tags 1 to 3.
    static {
        // Tag 1 forms the innermost entry; buildSpec is then called with tag 2 and then tag 3,
        // each time with the DEFAULT policy.
        Registry.register(f_2.e(DataField.class, ValueMappers.buildSpec(f_2.e(DataField.class, ValueMappers.buildSpec(f_2.e(DataField.class, new ConfigEntry(1, PolicyKind.DEFAULT)), 2, PolicyKind.DEFAULT)), 3, PolicyKind.DEFAULT)));
    }
}
