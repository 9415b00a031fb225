package app.scancode.ui

import kotlin.jvm.internal.Lambda
import tormevan.app.ui.screens.scancode.FlashlightButton
import unnamed.ComposeChangedFlagsKt
import z1.Composer

class ScanCodeButtonLambda(
    val changedFlags: Int,
    val onClick: Function0<Unit>,
    val enabled: Boolean
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Flags come first here, and the incoming flags argument is ignored in favour of the
        // captured ones.
        FlashlightButton(ComposeChangedFlagsKt.updateChangedFlags(changedFlags or 1), composer, onClick, enabled)
    }
}
