/*
 * Forwards a visibility value to View.setTransitionVisibility; note that visibility comes first
 * and the view second.
 */
package app.compat.wrappers;

import android.view.View;

import androidx.annotation.NonNull;

public final class TransitionVisibilityHelper {
    public static void applyTransitionVisibility(int visibility, @NonNull View view) {
        view.setTransitionVisibility(visibility);
    }
}
