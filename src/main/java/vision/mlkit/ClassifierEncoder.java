/*
 * Encodes ClassifierData values through the shared INSTANCE. Loading the class runs the static
 * block, which passes a single field tag to FieldSupport.use: number 1 with the default number
 * encoding.
 */
package vision.mlkit;

import androidx.fragment.app.q0_2;

import base.FieldSupport;
import encoding.EncodeSink;
import encoding.Encoder;

import java.io.IOException;

public final class ClassifierEncoder implements Encoder {
  public static final ClassifierEncoder INSTANCE = new ClassifierEncoder();

  static {
    // tag 1 with the default encoding
    Class<FieldTag> tag1Type = FieldTag.class;
    NumberEncoding defaultEncoding = NumberEncoding.DEFAULT;
    FieldSupport.use(q0_2.b(tag1Type, new FieldTagValue(1, defaultEncoding)));
  }

  @Override
  public final void encode(Object value, Object sink) throws IOException {
    // The cast throws ClassCastException unless value is a ClassifierData.
    ClassifierData classifierData = (ClassifierData) value;
    EncodeSink encodeSink = (EncodeSink) sink;
    throw null;
  }
}
