package app.base

import tormevan.app.features.base.BaseFragmentLifecycle

/** Forwards the screen's dialog events to the shared view model. */
suspend fun ShowDialogObserver(fragment: BaseFragmentLifecycle) {
    val host = fragment.host
    // Events are consumed once, so a second collector would split them.
    host.baseViewModel.dialogFlow.collect { host.viewModel.showDialog(it) }
}
