package app.scancode.ui

import androidx.camera.core.e_2
import app.camera3.CameraPermissionScreen
import app.localization.Localization
import h1.q_2
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import z1.Composer

class ScanCodeSurfaceLambda(
    val changedFlags: Int,
    val onDismiss: () -> Unit,
    val onBack: () -> Unit,
    val onScanClick: () -> Unit,
    val onResult: Function2<String, String, Unit>,
    val resources: Localization,
    val enabled: Boolean,
    val flag: Boolean
) : Lambda<Unit>(3), Function3<q_2, Composer, Int, Unit> {
    override fun invoke(
        boxScope: q_2,
        parent: Composer,
        flags: Int
    ) {
        // The body is skipped only when the flags masked with 0x51 equal 16 and parent.t() holds.
        if ((flags and 0x51) == 16 && parent.t()) {
            parent.z()
        } else {
            // enabled is passed as isScanTitle, so it decides which title key is shown.
            val titledLambda = g2.b_2.b(
                parent,
                1774184458,
                ScanCodeTitledScreenLambda(
                    enabled,
                    resources,
                    changedFlags,
                    onBack,
                    onScanClick,
                    flag,
                    onDismiss
                )
            )
            // Keep the camera factory across recompositions until its inputs change
            parent.e(511388516)
            // The non-short-circuit or makes both L calls run on every pass.
            val resultChanged = parent.L(onResult)
            val changed = parent.L(enabled) or resultChanged
            var cameraFactory = parent.f()
            // A new ScanCodeCameraBinder is stored when onResult or enabled differ, or when the
            // slot still holds Composer.a_2.a.
            if (changed || cameraFactory === Composer.a_2.a) {
                cameraFactory = ScanCodeCameraBinder(onResult, enabled)
                parent.E(cameraFactory)
            }
            parent.J()
            // The cached factory is passed on, so the camera setup is rebuilt only when its inputs
            // change.
            @Suppress("UNCHECKED_CAST")
            CameraPermissionScreen(
                titledLambda,
                cameraFactory as Function1<Executor, e_2>,
                false,
                flag,
                onDismiss,
                false,
                null,
                parent,
                (changedFlags and 0xe000) or ((changedFlags shl 3) and 0x1c00 or 0x30006),
                68
            )
        }
    }
}
