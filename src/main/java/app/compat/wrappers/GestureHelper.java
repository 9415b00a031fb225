package app.compat.wrappers;

import android.content.Context;
import android.view.GestureDetector;

import androidx.recyclerview.widget.q_2;

public final class GestureHelper {
    public final GestureDetectorHolder holder;

    public GestureHelper(Context context, q_2.e_2 listener) {
        holder = new GestureDetectorHolder(context, listener);
    }

    public static final class GestureDetectorHolder {
        public final GestureDetector detector;

        public GestureDetectorHolder(Context context, q_2.e_2 listener) {
            detector = new GestureDetector(context, listener, null);
        }
    }
}
