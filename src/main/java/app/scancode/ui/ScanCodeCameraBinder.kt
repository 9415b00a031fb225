package app.scancode.ui

import android.util.Size
import androidx.camera.core.e_2
import app.dispatch.c0_2
import app.dispatch2.y0_2
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda

class ScanCodeCameraBinder(
    val onResult: Function2<String, String, Unit>,
    val analyzeAll: Boolean
) : Lambda<e_2>(1), Function1<Executor, e_2> {
    override fun invoke(executor: Executor): e_2 {
        val builder = e_2.c_2()
        // The 1000x1000 size is stored under option y0_2.h before the camera is built.
        val resolution = Size(1000, 1000)
        val imageInfoOption = y0_2.h
        val mutableConfig = builder.a
        mutableConfig.E(imageInfoOption, resolution)
        val camera = builder.c()
        val listener = DataRepositoryImpl(CameraResultCallback(camera, onResult), analyzeAll)
        // Setup happens under camera.n. CameraResultCallback undoes these steps under the same
        // lock.
        synchronized(camera.n) {
            camera.m.i(executor, c0_2(listener))
            if (camera.o == null) {
                // c becomes 1 and l() runs only when no listener was attached before.
                camera.c = 1
                camera.l()
            }
            camera.o = listener
        }
        return camera
    }
}
