/*
 * Forwards an importance value to View.setImportantForContentCapture, taking the importance before
 * the view.
 */
package app.compat.wrappers;

import android.view.View;

public final class ContentCaptureCompat {
    public static void setContentCaptureImportance(
            int importance,
            View view) {
        view.setImportantForContentCapture(importance);
    }
}
