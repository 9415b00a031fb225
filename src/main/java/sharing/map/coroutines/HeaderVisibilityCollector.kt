package sharing.map.coroutines

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.SharingHeaderHelper
import kotlinx.coroutines.flow.combine

/**
 * Updates the header from the unlocking state while the fragment is at least started.
 */
class HeaderVisibilityCollector(private val fragment: SharingMapFragment) {
    suspend fun run() {
        // repeatOnLifecycle cancels the block below STARTED and relaunches it on each return, so
        // views are touched only while started.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HeaderStateCombiner(fragment).run()
        }
    }

    /** Combines isUnlocking and the current navigation entry. */
    private class HeaderStateCombiner(private val fragment: SharingMapFragment) {
        suspend fun run() {
            // combine waits for both flows to emit once, then re-runs on either change.
            combine(
                            fragment.viewModel.isUnlocking,
                            fragment.viewModel.navigator2.currentEntryFlow()
                    ) { unlocking, navState ->
                        val isHome = navState.destination.route == "homeRoute"
                        // Off the home route, emissions are ignored and the header keeps its last
                        // state.
                        if (isHome) {
                            val isUnlocking = unlocking
                            // Only applied while the home route is shown
                            fragment.binding.unlockingView.visibility = if (isUnlocking) View.VISIBLE else View.GONE
                            SharingHeaderHelper.setHeaderVisible(fragment, isUnlocking)
                        }
                    }
                    .collect {}
        }
    }
}
