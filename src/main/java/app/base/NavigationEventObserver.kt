/*
 * Carries out the fragment's navigation from the host view model's navigation flow. Each event
 * hides the keyboard, then, by action id, goes up, pops the back stack to the options' popUpTo
 * destination, or navigates normally. Failures are logged and reported instead of thrown.
 */
package app.base

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import logging.Logger2
import telemetry.Telemetry
import tormevan.app.features.base.BaseFragmentLifecycle

suspend fun NavigationEventObserver(fragment: BaseFragmentLifecycle) {
    val host = fragment.host
    val navController = fragment.fragment.findNavController()
    fun NavigationEvent(it: Pair<NavDirections, NavOptions?>) {
        val options = it.second
        val idx = it.first
        // Hide the keyboard before leaving the screen.
        ViewCompat.getWindowInsetsController(fragment.fragment.requireView())
            ?.hide(WindowInsetsCompat.Type.ime())
        try {
            when (idx.actionId) {
                BaseFragmentLifecycle.maxPriority.actionId -> {
                    navController.navigateUp()
                }

                BaseFragmentLifecycle.nearMaxPriority.actionId -> {
                    // Without options there is no pop target, so the event does nothing.
                    if (options != null) {
                        navController.popBackStack(
                            options.popUpToId,
                            options.isPopUpToInclusive()
                        )
                    }
                }
                else -> {
                    navController.navigate(idx, options)
                }
            }
        } catch (t: Exception) {
            Logger2.error(t)
            Telemetry.get().recordException(t)
        }
    }
    // Suspends until the calling coroutine is cancelled.
    host.baseViewModel.navigationFlow.collect { NavigationEvent(it) }
}
