/*
 * Supplies a transport named FIREBASE_ML_SDK with JSON encoding, and kind picks the third argument
 * passed to create. Each get call asks the provider again and builds a new TransportEncoding.
 */
package vision.mlkit;

import com.google.android.gms.internal.mlkit_vision_face_bundled.fe_2;

import delivery.TransportEncoding;
import delivery.TransportProvider;
import dispatch.DefaultTransportProvider;
import providers.ValueProvider;

public final class TransportFactoryA implements ValueProvider {
  public final int kind;
  public final TransportProvider transport;

  @Override
  public final Object get() {
    // Only kind 0 takes fe_2.a; every other value, negatives included, falls through to q2_2.b.
    switch (this.kind) {
      case 0:
        return this.transport.create("FIREBASE_ML_SDK", new TransportEncoding("json"), fe_2.a);
      default:
        return this.transport.create("FIREBASE_ML_SDK", new TransportEncoding("json"), androidx.compose.ui.platform.q2_2.b);
    }
  }

  public TransportFactoryA(DefaultTransportProvider transport, int kind) {
    this.kind = kind;
    this.transport = transport;
  }
}
