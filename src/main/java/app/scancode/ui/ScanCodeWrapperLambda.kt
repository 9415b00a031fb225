/*
 * Calls ScanCodeLayout with the captured localization, callbacks and flags, each in the position
 * ScanCodeLayout expects.
 */
package app.scancode.ui

import app.localization.Localization
import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scancode.ScanCodeLayout

class ScanCodeWrapperLambda(
    val changedFlags: Int,
    val onBack: () -> Unit,
    val onScanClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onResult: Function2<String, String, Unit>,
    val resources: Localization,
    val flag: Boolean,
    val enabled: Boolean
) : @Composable () -> Unit {
    /**
     * Each call passes the values captured at construction, so any changed input needs a new
     * ScanCodeWrapperLambda instance to reach ScanCodeLayout.
     */
    @Composable
    override fun invoke() {
        // Argument order differs from the constructor: flag comes before onScanClick, and enabled
        // comes after onResult.
        ScanCodeLayout(
            resources,
            onBack,
            flag,
            onScanClick,
            onDismiss,
            onResult,
            enabled,
        )
    }
}
