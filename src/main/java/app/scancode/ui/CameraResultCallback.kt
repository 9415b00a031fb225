package app.scancode.ui

import androidx.camera.core.e_2
import kotlin.jvm.internal.Lambda

class CameraResultCallback(
    val camera: e_2,
    val callback: Function2<String, String, Unit>
) : Lambda<Unit>(2), Function2<String, String, Unit> {
    override fun invoke(text: String, format: String) {
        // This reverses, under the same lock, what ScanCodeCameraBinder set. m.i gets nulls, c
        // becomes 2 when o was set, and o is cleared.
        synchronized(camera.n) {
            camera.m.i(null, null)
            if (camera.o != null) {
                camera.c = 2
                camera.l()
            }
            camera.o = null
        }
        // The callback runs only after the lock is released.
        callback(text, format)
    }
}
