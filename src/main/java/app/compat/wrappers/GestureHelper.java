/*
 * Creates one GestureDetector for a context and listener during construction and keeps it in a
 * nested holder, reached as holder.detector. Both fields are final, so the detector is never
 * replaced.
 */
package app.compat.wrappers;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureHelper {
    public final GestureDetectorHolder holder;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        holder = new GestureDetectorHolder(context, listener);
    }

    public static final class GestureDetectorHolder {
        public final GestureDetector detector;

        public GestureDetectorHolder(Context context, GestureDetector.OnGestureListener listener) {
            detector = new GestureDetector(context, listener, null);
        }
    }
}
