package app.scancode.ui

import h1.q_2
import kotlin.jvm.internal.Lambda
import tormevan.app.ui.screens.scancode.ScanOverlay
import unnamed.ComposeChangedFlagsKt
import z1.Composer

class ScanCodeScreenContent(
    val layoutScope: q_2,
    val title: String,
    val onBack: Function0<Unit>,
    val showTopBar: Boolean,
    val onScanClick: Function0<Unit>,
    val enabled: Boolean,
    val isVisible: Boolean,
    val onDismiss: Function0<Unit>,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * The incoming flags are ignored. The flags captured at construction are passed through
     * updateChangedFlags with the lowest bit forced on.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        ScanOverlay(
            layoutScope,
            title,
            onBack,
            showTopBar,
            onScanClick,
            enabled,
            isVisible,
            onDismiss,
            composer,
            ComposeChangedFlagsKt.updateChangedFlags(changedFlags or 1)
        )
    }
}
