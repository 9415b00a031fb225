/*
 * Supplies a transport named FIREBASE_ML_SDK with proto encoding, and kind picks the third
 * argument passed to create. Nothing is cached, so every get call asks the provider anew.
 */
package vision.mlkit;

import app.compat.wrappers.CompatUtil;
import delivery.TransportEncoding;
import delivery.TransportProvider;
import dispatch.DefaultTransportProvider;
import providers.ValueProvider;

public final class TransportFactoryB implements ValueProvider {
  public final int kind;
  public final TransportProvider transport;

  @Override
  public final Object get() {
    // Kind 0 passes CompatUtil.INSTANCE; any other kind, negatives included, passes u9_2.a.
    switch (this.kind) {
      case 0:
        return this.transport.create("FIREBASE_ML_SDK", new TransportEncoding("proto"), CompatUtil.INSTANCE);
      default:
        return this.transport.create("FIREBASE_ML_SDK", new TransportEncoding("proto"),
            com.google.android.gms.internal.mlkit_vision_face_bundled.u9_2.a);
    }
  }

  public TransportFactoryB(DefaultTransportProvider transport, int kind) {
    this.kind = kind;
    this.transport = transport;
  }
}
