/*
 * Encodes ConfigData values through the shared INSTANCE. Loading the class passes seven field
 * tags, numbers 1 to 7, to FieldSupport.use, and every tag uses the default number encoding.
 */
package vision.mlkit;

import androidx.fragment.app.q0_2;

import base.FieldSupport;
import encoding.EncodeSink;
import encoding.Encoder;
import fields.TagBuilder;

import java.io.IOException;

public final class ConfigEncoder implements Encoder {
  /**
   * INSTANCE is created before the static block runs, because static initializers execute in
   * textual order.
   */
  public static final ConfigEncoder INSTANCE = new ConfigEncoder();

  static {
    // tags 1 to 7 with the default encoding
    Class<FieldTag> tag1Type = FieldTag.class;
    Class<FieldTag> tag2Type = FieldTag.class;
    Class<FieldTag> tag3Type = FieldTag.class;
    Class<FieldTag> tag4Type = FieldTag.class;
    Class<FieldTag> tag5Type = FieldTag.class;
    Class<FieldTag> tag6Type = FieldTag.class;
    Class<FieldTag> tag7Type = FieldTag.class;
    NumberEncoding defaultEncoding = NumberEncoding.DEFAULT;
    // The chain is built inside out: tag 1 starts as a FieldTagValue, each TagBuilder.withTag adds
    // the next number, and the outermost q0_2.b call takes tag 7's type.
    FieldSupport.use(q0_2.b(tag7Type,
        TagBuilder.withTag(q0_2.b(tag6Type,
        TagBuilder.withTag(q0_2.b(tag5Type,
        TagBuilder.withTag(q0_2.b(tag4Type,
        TagBuilder.withTag(q0_2.b(tag3Type,
        TagBuilder.withTag(q0_2.b(tag2Type,
        TagBuilder.withTag(q0_2.b(tag1Type, new FieldTagValue(1, defaultEncoding)), 2, defaultEncoding)), 3, defaultEncoding)), 4, defaultEncoding)), 5, defaultEncoding)), 6, defaultEncoding)),
        7, defaultEncoding)));
  }

  @Override
  public final void encode(Object value, Object sink) throws IOException {
    ConfigData configData = (ConfigData) value;
    EncodeSink encodeSink = (EncodeSink) sink;
    throw null;
  }
}
