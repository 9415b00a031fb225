/*
 * Fills the available space with a BoxWithConstraints and draws a ScanCodeSurfaceLambda inside it,
 * passing on every captured callback, the localization and both booleans unchanged.
 */
package app.scancode.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.Localization

class ScanCodeFillLambda(
    val changedFlags: Int,
    val onDismiss: () -> Unit,
    val onBack: () -> Unit,
    val onScanClick: () -> Unit,
    val onResult: Function2<String, String, Unit>,
    val resources: Localization,
    val enabled: Boolean,
    val flag: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        run {
            val fillMaxSize = Modifier.fillMaxSize()
            // A fresh ScanCodeSurfaceLambda is built on every run, with all captured values.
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
            // The content lambda runs with the BoxWithConstraintsScope as receiver and forwards
            // it, so the surface can later call the scope extension ScanOverlay through it.
            BoxWithConstraints(
                fillMaxSize,
                content = { boxLambda(this) },
            )
        }
    }
}
