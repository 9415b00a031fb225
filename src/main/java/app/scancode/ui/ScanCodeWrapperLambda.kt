package app.scancode.ui

import app.localization.Localization
import kotlin.jvm.internal.Lambda
import tormevan.app.ui.screens.scancode.ScanCodeLayout
import unnamed.ComposeChangedFlagsKt
import z1.Composer

class ScanCodeWrapperLambda(
    val changedFlags: Int,
    val onBack: () -> Unit,
    val onScanClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onResult: Function2<String, String, Unit>,
    val resources: Localization,
    val flag: Boolean,
    val enabled: Boolean
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        // Argument order differs from the constructor: flag comes before onScanClick, and enabled
        // comes after onResult. The incoming p2 is ignored.
        ScanCodeLayout(
            resources,
            onBack,
            flag,
            onScanClick,
            onDismiss,
            onResult,
            enabled,
            p1,
            ComposeChangedFlagsKt.updateChangedFlags(changedFlags.or(1))
        )
    }
}
