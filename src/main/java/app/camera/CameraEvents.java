/*
 * Static handlers for the camera listener callbacks (opened, image captured, file saved, capture
 * error, video saved). Each one takes the listener and the event data and ignores all of its
 * arguments, so calling any of them has no effect.
 */
package app.camera;

import androidx.camera.core.j_2;

import com.ixrevan.sns.core.domain.camera.a_2;
import com.ixrevan.sns.core.domain.camera.b_2;

import java.io.File;

/* Default no-op implementations of the camera listener callbacks. */
public final class CameraEvents {
    public static void onCameraOpened(a_2 listener) {
    }

    public static void onImageCaptured(a_2 listener, j_2 image, b_2 request) {
    }

    public static void onFileSaved(a_2 listener, File file) {
    }

    public static void onCaptureError(a_2 listener, Exception exception) {
    }

    public static void onVideoSaved(a_2 listener, File file) {
    }
}
