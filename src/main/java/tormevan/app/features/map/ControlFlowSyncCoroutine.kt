/*
 * Picks the starting control flow mode for the map screen, writes it into the shared mode state
 * and asks the fragment to show it. With one configured flow, that flow's type maps straight to a
 * mode. With several, the current flow is requested from the view model and applied only while the
 * lifecycle is at least STARTED. A fragment already in the control flow container forces the
 * sharing mode instead.
 */
package tormevan.app.features.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import dunaroll.app.R
import home.ControlFlowMode
import kotlinx.coroutines.CoroutineScope
import network.launchRequest
import tormevan.app.data.app.ControlFlow

internal class ControlFlowSyncCoroutine(
    private val controlFlows: List<ControlFlow>?,
    private val lifecycle: Lifecycle,
    private val fragment: MapFragment,
    private val modeState: MutableState<ControlFlowMode?>,
    private val sharingEnabled: State<Boolean>
) {
    suspend fun sync(scope: CoroutineScope) {
        val flows = controlFlows ?: return

        // Returns once any mode is set, so later calls leave a chosen mode untouched.
        if (modeState.value != null) return
        if (!sharingEnabled.value) return

        val existing = fragment.childFragmentManager.findFragmentById(R.id.controlFlow)
        if (existing == null) {
            val flow = flows.firstOrNull() ?: return
            // If the first flow's type matches no mode value, mode stays null and nothing is
            // shown.
            val mode = ControlFlowMode.values().firstOrNull { it.value == flow.type }

            if (mode != null) {
                if (flows.size > 1) {
                    val viewModel = fragment.getViewModel()
                    // Falls back to the first flow's mode when the reported type is not known
                    val onFlow = { value: String ->
                        if(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            val type = ControlFlowMode.values().firstOrNull { it.value == value } ?: mode
                            modeState.value = type
                            fragment.showControlFlow(type)
                        }
                    }
                    // Success and error both go through onFlow, so a failed request passes an
                    // empty value and still shows the first flow's mode.
                    launchRequest(
                        viewModel.currentFlowRequest,
                        scope,
                        request = { viewModel.getCurrentFlow() },
                        onSuccess = { onFlow(it) },
                        onError = { onFlow("") }
                    )
                } else {
                    modeState.value = mode
                    fragment.showControlFlow(mode)
                }
            }
        } else {
            // Any fragment already attached to the container takes priority, and the configured
            // flow list is not inspected.
            modeState.value = ControlFlowMode.SharingControlFlow
            fragment.showControlFlow(ControlFlowMode.SharingControlFlow)
        }
    }
}
