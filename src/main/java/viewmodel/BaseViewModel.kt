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

    /** The navigator, under the name the FAQ screen sends its commands to. */
    fun navigationChannel(): Navigator = dispatcher

    /** Reduces the state with [reducer], under the name the FAQ screen calls (as updateState). */
    fun onEvent(name: Long?, reducer: (STATE) -> STATE) = updateState(name, reducer)

    /** The screen's state as its composables collect it. */
    fun viewState() = state.state

    /** The navigator, under the name the decompiled result collectors call. */
    fun getNavigation(): Navigator = dispatcher

    /** Replaces the state with [reducer]'s result. */
    fun setState(reducer: STATE.() -> STATE) = updateState(null) { it.reducer() }

    /** The same after [name] milliseconds when given; the profile screen's reducers read the state as their receiver. */
    fun setState(name: Long?, reducer: STATE.() -> STATE) = updateState(name) { it.reducer() }

    /** Replaces the state with [reducer]'s result, after [name] milliseconds when given (callers name it so). */
    fun updateState(name: Long?, reducer: (STATE) -> STATE) {
        viewModelScope.launch {
            if (name != null) delay(name)
            state.reduce { reducer(this) }
        }
    }
}
