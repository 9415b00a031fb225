package tormevan.app.features.map

import androidx.compose.animation.core.TweenSpec
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MapScreenFlowCollector (
    private val fragment: MapFragment,
    private val loadingState: MutableState<Boolean>,
    private val flow: DrawerState
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun run (coroutineScope: CoroutineScope) {
        val vm = fragment.getViewModel()
        vm.getEventsFlow().collect {
            loadingState.value = true
            coroutineScope.launch {
                flow.animateTo(
                    DrawerValue.Open, TweenSpec(
                        durationMillis = 256,
                        delay = 50
                    )
                )
            }
        }
    }
}
