/*
 * Keeps the map layout's end guideline in step with the navigation bar inset and with the
 * visibility of the bottom navigation.
 */
package sharing.map.coroutines

import app.ui.binding.FragmentSharingMapBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class SystemBarsGuidelineCoroutine(
    private val fragment: SharingMapFragment,
    private val binding: FragmentSharingMapBinding,
) {
    /**
     * Suspends for as long as the collection runs, and acts each time either flow emits once both
     * have a value.
     */
    suspend fun run() {
        val viewModel = fragment.viewModel
        val mapViewModel = fragment.mapViewModel
        // The guideline end drops to 0 while the bottom navigation is visible
        combine(
            viewModel.navigationBarInset,
            mapViewModel.isBottomNavigationViewVisible,
        ) { systemBarsEnd: Int, isLoading: Boolean ->
            binding.guidelines.setGuidelineEnd(if (isLoading) 0 else systemBarsEnd)
        }.collect()
    }
}
