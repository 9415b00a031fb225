package app.scancode.ui

import app.slide.g0_2
import d6.i_2
import kotlin.jvm.internal.Lambda
import tormevan.app.ui.screens.scancode.ScanCodeScreen
import z1.Composer

object ScanCodeScreenLambda : Lambda<Unit>(4),
    Function4<g0_2, i_2, Composer?, Int, Unit> {
    override fun invoke(
        p1: g0_2,
        p2: i_2,
        p3: Composer?,
        p4: Int
    ) {
        // All four arguments are ignored; the screen is always drawn with a null first argument
        // and zero flags.
        ScanCodeScreen(null, p3, 0, 1)
    }
}

object ScanCodeScreenSingletons {
    @JvmField
    val screenContent: g2.a_2 = g2.b_2.c(-319101277, ScanCodeScreenLambda, false)
}
