package app.scancode.ui

import app.localization.Localization
import app.ui.base.rememberImageResource
import h1.q_2
import kotlin.jvm.internal.Lambda
import tormevan.app.ui.screens.scancode.ScanOverlay
import z1.Composer
import z1.a3_2

class ScanCodeTitledScreenLambda(
    val isScanTitle: Boolean,
    val localizer: Localization,
    val changedFlags: Int,
    val onBack: () -> Unit,
    val onScanClick: () -> Unit,
    val flag: Boolean,
    val onClose: () -> Unit
) : Lambda<Unit>(5), Function5<q_2, Boolean, Boolean, Composer, Int, Unit> {
    override fun invoke(
        p1: q_2,
        p2: Boolean,
        p3: Boolean,
        p4: Composer,
        p5: Int
    ) {
        var changed = p5
        // When the low three bits are clear, set 4 or 2 depending on p4.L(p1).
        if ((changed and 0xe) == 0) {
            changed = changed or (if (p4.L(p1)) 4 else 2)
        }
        // The body is skipped only when the masked flags equal exactly 130 and p4.t() holds.
        if ((changed and 0x28b) == 130 && p4.t()) {
            p4.z()
        } else {
            val titleState: a3_2
            // Each branch brackets its lookup with e/J under its own key.
            if (isScanTitle) {
                p4.e(-418748454)
                titleState = rememberImageResource(localizer, "scan.code.title", p4)
                p4.J()
            } else {
                p4.e(-418748354)
                titleState = rememberImageResource(localizer, "scan.qr.code.title", p4)
                p4.J()
            }
            // This cast throws ClassCastException if the resource value is not a String.
            val scanTitle = titleState.value as String
            val shifted = changedFlags shl 3
            val shiftedFurther = changedFlags shl 9
            // The title key and the seventh argument (inverted) both come from isScanTitle. The
            // low bits of changed are merged with changedFlags shifted by 3 and by 9.
            ScanOverlay(
                p1,
                scanTitle,
                onBack,
                p3,
                onScanClick,
                flag,
                !isScanTitle,
                onClose,
                p4,
                (changed and 0xe) or (shifted and 0x380) or (shifted and 0xe000) or
                    (0x70000 and shiftedFurther) or (shiftedFurther and 0x1c00000)
            )
        }
    }
}
