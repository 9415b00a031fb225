/*
 * View model for manual code input that exposes its state through a Container tied to
 * viewModelScope.
 */
package tormevan.app.ui.screens.scancode.manualinput

import app.ui.base.Container
import androidx.lifecycle.viewModelScope
import app.data.localization.RiderAppRepositoryImpl
import viewmodel.BaseViewModel

class CodeManualInputViewModel internal constructor(
  val repository:  RiderAppRepositoryImpl
) : BaseViewModel<CodeManualInputViewModel.CodeManualInputViewState>() {
  override val state: Container<CodeManualInputViewState> = Container(viewModelScope, CodeManualInputViewState())

    /**
     * Every field has a default, an empty label and code and a null dialog, so the first state
     * needs no arguments.
     */
    data class CodeManualInputViewState(
    val label: String = "",
    val code: String = ""
        ,
        val dialog: Any? = null
    ) : Container.ContainerState
}
