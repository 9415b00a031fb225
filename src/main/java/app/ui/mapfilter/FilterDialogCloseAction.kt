package app.ui.mapfilter

import app.compat.wrappers.l1_2
import tormevan.app.features.map.filter.MapFilterDialog
import unnamed.c_2

class FilterDialogCloseAction(private val dialog: MapFilterDialog) : () -> Unit {
    override fun invoke() {
        // The second call runs whether or not l1_2.m returns null; only the first step is skipped
        // on null.
        l1_2.m(dialog.requireView())?.let { it.a.a(8) }
        c_2.t(dialog).t()
    }
}
