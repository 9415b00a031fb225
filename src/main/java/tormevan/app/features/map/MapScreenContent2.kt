/*
 * Composes the map overlay. It shows the taxi or rental screen for the current mode, shows tabs to
 * switch modes when several flows exist, and runs effects that pick the starting mode and show
 * announcements. Rider settings supply the flow list, and lifecycle events supply a started flag;
 * changes to either restart ControlFlowSyncCoroutine. The caller owns the mode state, which both
 * the tabs and the sync write.
 */
package tormevan.app.features.map

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import home.ControlFlowMode
import tormevan.app.ui.screens.home.rental.RentalControlFlowScreen
import tormevan.app.ui.screens.home.taxi.TaxiControlFlowScreen

@Composable
fun MapScreenContent2(
    fragment: MapFragment,
    modeState: MutableState<ControlFlowMode?>,
    context: Context
) {
    val vm = fragment.getViewModel()
    val availableZones by vm.zoneRepository.availableZones().collectAsStateWithLifecycle()
    val orangeMode by vm.orangeMode.collectAsStateWithLifecycle()
    val mapSettings by vm.settingsRepository.riderSettings().collectAsStateWithLifecycle()
    // Recomputed only when the settings object changes; null settings give a null list, which
    // makes the sync return at once.
    val controlFlows = remember(mapSettings) {
        mapSettings?.controlFlows
    }

    val tabSelected = remember {
        mutableStateOf(0)
    }
    val currentLocation by fragment.mapCameraState.collectAsStateWithLifecycle()
    // Survives recreation through rememberSaveable; it is set back to false whenever a tab picks a
    // new mode.
    val isSheetFullScreenWarningShowDirectly = rememberSaveable {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // A null mode renders nothing here, which stays so until the sync or a tab sets a mode.
        when (modeState.value) {
            ControlFlowMode.Taxi -> {
                TaxiControlFlowScreen(
                    { tryCurrentUserStatusTaxi(vm) },
                    tabSelected.value,
                    currentLocation,
                    fragment::startCall,
                    isSheetFullScreenWarningShowDirectly.value,
                    {})
            }
            ControlFlowMode.Rental -> {
                RentalControlFlowScreen(
                    { tryCurrentUserStatusRental(vm) },
                    tabSelected.value,
                    currentLocation,
                    { fragment.showScooterDetails() },
                    { fragment.showBikeDetails() },
                    { fragment.preOrderScooter() },
                    { fragment.preOrderBike() })
            }
            else -> {

            }
        }

        // Tabs need orange mode, a chosen mode and more than one flow; for example, two flows with
        // orangeMode false take the else branch.
        if(orangeMode && modeState.value != null && (controlFlows != null && controlFlows.size > 1)) {
            val newFlow = remember(isSheetFullScreenWarningShowDirectly, modeState) {
                { mode: ControlFlowMode ->
                    isSheetFullScreenWarningShowDirectly.value = false
                    modeState.value = mode
                }
            }

            val newItem = remember(tabSelected) {
                { item: Int ->
                    tabSelected.value = item
                }
            }

            with(fragment) {
                ControlFlowTabs(
                    availableZones,
                    controlFlows,
                    modeState.value,
                    newFlow,
                    newItem)
            }
        }
        else {
            // Hiding the tabs also resets the selection to the first tab, and the container view
            // is shrunk to a height of one pixel.
            tabSelected.value = 0
            fragment.binding.controlFlow.apply { layoutParams = layoutParams.apply { height = 1 } }
        }

        val lifecycle = LocalLifecycleOwner.current.lifecycle
        val registrationState = remember { mutableStateOf(false) }

        // On every lifecycle event the flag becomes whether the owner is at least STARTED; the
        // observer is removed when the lifecycle changes or this content leaves composition.
        DisposableEffect(lifecycle) {
            val observer = LifecycleEventObserver { _, _ ->
                registrationState.value = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }

        // Relaunches when the flow list or the started flag changes; the flag is passed as the
        // sharing gate, so the sync does nothing until the owner is started.
        LaunchedEffect(controlFlows, registrationState.value) {
            val coroutine = ControlFlowSyncCoroutine(controlFlows, lifecycle, fragment, modeState, registrationState)
            coroutine.sync(this)
        }

        // Keyed on the announcement alone, so other settings changes do not show it again.
        LaunchedEffect(mapSettings?.announcement) {
            showAnnouncement(context, mapSettings)
        }
    }
}
