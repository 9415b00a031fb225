package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.base.Container
import app.ui.navigation.Navigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A Compose screen's view model: it holds the screen's state in a [Container]. */
abstract class BaseViewModel<STATE : Container.ContainerState> : ViewModel() {
    abstract val state: Container<STATE>

    /** The app's navigator; the view-model component sets it after construction. */
    lateinit var dispatcher: Navigator

    fun navigator(): Navigator = dispatcher

    /** Replaces the state with [reducer]'s result, after [name] milliseconds when given (callers name it so). */
    fun updateState(name: Long?, reducer: (STATE) -> STATE) {
        viewModelScope.launch {
            if (name != null) delay(name)
            state.reduce { reducer(this) }
        }
    }
}
