/*
 * Encodes StatusData values through the shared INSTANCE. Loading the class passes three field
 * tags, numbers 1 to 3, each with the default number encoding, to FieldSupport.use.
 */
package vision.mlkit;

import androidx.fragment.app.q0_2;

import base.FieldSupport;
import encoding.EncodeSink;
import encoding.Encoder;
import fields.TagBuilder;

import java.io.IOException;

public final class StatusEncoder implements Encoder {
  public static final StatusEncoder INSTANCE = new StatusEncoder();

  static {
    // tags 1 to 3 with the default encoding
    Class<FieldTag> tag1Type = FieldTag.class;
    Class<FieldTag> tag2Type = FieldTag.class;
    Class<FieldTag> tag3Type = FieldTag.class;
    NumberEncoding defaultEncoding = NumberEncoding.DEFAULT;
    // The innermost call creates tag 1, and the two TagBuilder.withTag wraps add tags 2 and 3 in
    // that order.
    FieldSupport.use(q0_2.b(tag3Type,
        TagBuilder.withTag(q0_2.b(tag2Type,
        TagBuilder.withTag(q0_2.b(tag1Type, new FieldTagValue(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)));
  }

  @Override
  public final void encode(Object value, Object sink) throws IOException {
    // The casts throw ClassCastException for any value or sink of another type.
    StatusData statusData = (StatusData) value;
    EncodeSink encodeSink = (EncodeSink) sink;
    throw null;
  }
}
