/*
 * Shares one INSTANCE as an Encoder for Message values, and at class load registers a field
 * descriptor for tag 1 with the DEFAULT policy.
 */
package app.data;

import androidx.activity.f_2;
import app.dispatch.Registry;
import encoding.EncodeSink;
import encoding.Encoder;

import java.io.IOException;

public final class MessageEncoder implements Encoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    // Always fails after checking the argument types.
    @Override // encoding.Encoder
    public final void encode(Object obj, Object sink) throws IOException {
        // An argument of the wrong type fails here with ClassCastException instead of reaching the
        // throw below.
        Message message = (Message) obj;
        EncodeSink encodeSink = (EncodeSink) sink;
        throw null;
    }

    // Field descriptor for tag 1.
    static {
        Registry.register(f_2.e(DataField.class, new ConfigEntry(1, PolicyKind.DEFAULT)));
    }
}
