/*
 * Encodes RequestData values through the shared INSTANCE. Loading the class passes two field tags,
 * 1 and 2, both with the default number encoding, to FieldSupport.use.
 */
package vision.mlkit;

import androidx.fragment.app.q0_2;

import base.FieldSupport;
import encoding.EncodeSink;
import encoding.Encoder;
import fields.TagBuilder;

import java.io.IOException;

public final class RequestEncoder implements Encoder {
  public static final RequestEncoder INSTANCE = new RequestEncoder();

  static {
    // tags 1 to 2 with the default encoding
    Class<FieldTag> tag1Type = FieldTag.class;
    Class<FieldTag> tag2Type = FieldTag.class;
    NumberEncoding defaultEncoding = NumberEncoding.DEFAULT;
    // Tag 1 is built first as a FieldTagValue, then TagBuilder.withTag adds tag 2 around it.
    FieldSupport.use(q0_2.b(tag2Type, TagBuilder.withTag(q0_2.b(tag1Type, new FieldTagValue(1, defaultEncoding)), 2, defaultEncoding)));
  }

  @Override
  public final void encode(Object value, Object sink) throws IOException {
    RequestData requestData = (RequestData) value;
    EncodeSink encodeSink = (EncodeSink) sink;
    throw null;
  }
}
