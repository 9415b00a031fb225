package app.scancode.ui

import kotlin.jvm.internal.Lambda
import tormevan.app.ui.screens.scancode.CornerMarkers
import unnamed.ComposeChangedFlagsKt
import z1.Composer

class ScanCodeStyledLambda(
    val elevation: Float,
    val color: Long,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        parent: Composer?,
        flags: Int
    ) {
        // Argument order differs from the constructor: the flags come second and the composer
        // comes last.
        CornerMarkers(elevation, ComposeChangedFlagsKt.updateChangedFlags(changedFlags.or(1)), color, parent)
    }
}
