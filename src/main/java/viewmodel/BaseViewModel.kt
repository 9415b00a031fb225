package viewmodel

import androidx.lifecycle.ViewModel
import app.ui.base.Container

/** A Compose screen's view model: it holds the screen's state in a [Container]. */
abstract class BaseViewModel<STATE : Container.ContainerState> : ViewModel() {
    abstract val state: Container<STATE>
}
