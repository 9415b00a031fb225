package app.ui.mapfilter

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import tormevan.app.features.map.filter.MapFilterDialog

class FilterDialogCloseAction(private val dialog: MapFilterDialog) : () -> Unit {
    override fun invoke() {
        // The second call runs whether or not the view has an insets controller; only the first step is skipped
        // on null.
        ViewCompat.getWindowInsetsController(dialog.requireView())?.let { it.hide(WindowInsetsCompat.Type.ime()) }
        NavHostFragment.findNavController(dialog).popBackStack()
    }
}
