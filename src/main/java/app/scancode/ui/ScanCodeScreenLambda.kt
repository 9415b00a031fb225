package app.scancode.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.scancode.ScanCodeScreen

object ScanCodeScreenLambda : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry
    ) {
        // Both arguments are ignored; the screen's view model comes from Hilt's factory (the entry's plain factory,
        // the screen's viewModel() default, can't build it).
        ScanCodeScreen(hiltViewModel())
    }
}

object ScanCodeScreenSingletons {
    // A composable lambda that calls the object: handed over itself, the object lacks the compiled function's bridge.
    @JvmField
    val screenContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { scope, entry -> ScanCodeScreenLambda(scope, entry) }
}
