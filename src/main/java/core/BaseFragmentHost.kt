package core

import app.base.BaseViewModel

/**
 * A screen as its BaseFragmentLifecycle sees it: the screen's own view model, whose dialog and
 * navigation events are collected, and the activity's shared view model, which shows the dialogs.
 */
interface BaseFragmentHost<VM : BaseViewModel, S : BaseViewModel> {
    val baseViewModel: VM
    val viewModel: S

    /** Runs at the end of each onCreate, after the observers are launched. */
    val onCreated: () -> Unit
}
