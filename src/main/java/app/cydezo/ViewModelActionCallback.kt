/*
 * Callback that updates the view model's state using ResetViewStateReducer, with null as the first
 * argument.
 */
package app.cydezo

import tormevan.app.ui.screens.cydezo.CydeZoViewModel
import tormevan.app.ui.screens.cydezo.ResetViewStateReducer

class ViewModelActionCallback(
    private val model: CydeZoViewModel,
) : () -> Unit {
    override fun invoke() {
        model.updateState(null, ResetViewStateReducer)
    }
}
