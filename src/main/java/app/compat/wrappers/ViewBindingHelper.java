package app.compat.wrappers;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewBindingHelper {
    public static final class LayoutCheck {
        /**
         * True once the view has gone through at least one layout since it was last attached.
         */
        public static boolean isLaidOut(@NonNull View view) {
            return view.isLaidOut();
        }
    }
}
