/*
 * Encodes TrackingData values through the shared INSTANCE. Loading the class passes four field
 * tags, numbers 1 to 4, all with the default number encoding, to FieldSupport.use.
 */
package vision.mlkit;

import androidx.fragment.app.q0_2;

import base.FieldSupport;
import encoding.EncodeSink;
import encoding.Encoder;
import fields.TagBuilder;

import java.io.IOException;

public final class TrackingEncoder implements Encoder {
  /**
   * INSTANCE is created before the static block runs, because static initializers execute in
   * textual order.
   */
  public static final TrackingEncoder INSTANCE = new TrackingEncoder();

  static {
    // tags 1 to 4 with the default encoding
    Class<FieldTag> tag1Type = FieldTag.class;
    Class<FieldTag> tag2Type = FieldTag.class;
    Class<FieldTag> tag3Type = FieldTag.class;
    Class<FieldTag> tag4Type = FieldTag.class;
    NumberEncoding defaultEncoding = NumberEncoding.DEFAULT;
    // The chain is built inside out: tag 1 is a FieldTagValue, TagBuilder.withTag adds tags 2, 3
    // and 4, and q0_2.b takes tag 4's type last.
    FieldSupport.use(q0_2.b(tag4Type,
        TagBuilder.withTag(q0_2.b(tag3Type,
        TagBuilder.withTag(q0_2.b(tag2Type,
        TagBuilder.withTag(q0_2.b(tag1Type, new FieldTagValue(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)), 4, defaultEncoding)));
  }

  @Override
  public final void encode(Object value, Object sink) throws IOException {
    TrackingData trackingData = (TrackingData) value;
    EncodeSink encodeSink = (EncodeSink) sink;
    throw null;
  }
}
