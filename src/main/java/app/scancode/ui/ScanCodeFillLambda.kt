package app.scancode.ui

import androidx.compose.foundation.layout.FillElement
import app.localization.Localization
import kotlin.jvm.internal.Lambda
import z1.Composer

class ScanCodeFillLambda(
    val changedFlags: Int,
    val onDismiss: () -> Unit,
    val onBack: () -> Unit,
    val onScanClick: () -> Unit,
    val onResult: Function2<String, String, Unit>,
    val resources: Localization,
    val enabled: Boolean,
    val flag: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        parent: Composer,
        flags: Int
    ) {
        // The body is skipped only when the flags masked with 0xb equal 2 and parent.t() holds.
        if ((flags and 0xb) == 2 && parent.t()) {
            parent.z()
        } else {
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            // A fresh ScanCodeSurfaceLambda is built on every run. It is handed to g2.b_2.b under
            // a fixed key, together with all captured values.
            val boxLambda = ScanCodeSurfaceLambda(
                changedFlags,
                onDismiss,
                onBack,
                onScanClick,
                onResult,
                resources,
                enabled,
                flag
            )
            h1.p_2.a(
                fillMaxSize,
                null,
                false,
                g2.b_2.b(parent, -535454142, boxLambda),
                parent,
                3078,
                6
            )
        }
    }
}
