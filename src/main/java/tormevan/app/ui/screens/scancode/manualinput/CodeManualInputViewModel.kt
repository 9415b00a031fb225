package tormevan.app.ui.screens.scancode.manualinput

import app.ui.base.Container
import base.DialogEvent
import c8.n_2
import app.data.localization.RiderAppRepositoryImpl
import viewmodel.BaseViewModel

class CodeManualInputViewModel internal constructor(
  val repository:  RiderAppRepositoryImpl
) : BaseViewModel<CodeManualInputViewModel.CodeManualInputViewState>() {
  /**
   * Starts from the default state, with an empty label and code and no dialog.
   */
  override val state: Container<CodeManualInputViewState> = Container(n_2.q(this), CodeManualInputViewState())

    /**
     * Implements ContainerState so Container can hold it.
     */
    data class CodeManualInputViewState(
    val label: String = "",
    val code: String = ""
        ,
        override val dialog: DialogEvent? = null
    ) : Container.ContainerState
}
