package app.scancode.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.scancode.ScanCodeScreen

object ScanCodeScreenLambda : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry
    ) {
        // Both arguments are ignored; the screen is drawn with its default view model.
        ScanCodeScreen()
    }
}

object ScanCodeScreenSingletons {
    @JvmField
    val screenContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = ScanCodeScreenLambda
}
