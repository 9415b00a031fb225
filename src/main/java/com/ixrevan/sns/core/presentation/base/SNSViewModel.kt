package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataResult
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Base of the SDK's view models: holds the screen's state, starting at [getDefaultState], and
 * calls [onPrepared] once the SDK's data (and so its strings) has loaded.
 */
internal abstract class SNSViewModel<S : SNSViewModel.SNSViewModelState>(
    protected val commonRepository: CommonRepository,
    protected val dataRepository: DynamicRepository,
) : ViewModel() {

    /** The state a screen shows. */
    interface SNSViewModelState

    /** A one-off event for the screen. */
    interface SNSViewModelEvent

    /** Asks the screen to open the support page. */
    object ShowSupportEvent : SNSViewModelEvent

    /** Asks the screen to open a link. */
    data class OpenLinkEvent(val url: String) : SNSViewModelEvent

    /** Hands an error to the screen. */
    data class ErrorEvent(val error: Throwable) : SNSViewModelEvent

    abstract fun getDefaultState(): S

    private val mutableState by lazy { MutableStateFlow(getDefaultState()) }

    open val viewState: StateFlow<S>
        get() = mutableState

    private val mutableEvents = MutableSharedFlow<SNSViewModelEvent>(extraBufferCapacity = 16)

    val events: SharedFlow<SNSViewModelEvent> = mutableEvents

    init {
        // Dispatched rather than run at once, so that subclasses are constructed before
        // onPrepared runs.
        viewModelScope.launch(Dispatchers.Main) {
            dataRepository.dataFlow.first { it != null }
            onPrepared()
        }
    }

    /** Called once the SDK's data has loaded; subclasses read their strings here. */
    open fun onPrepared() {}

    /** Replaces the state with what [update] makes of it. */
    fun updateState(update: S.(S) -> S) {
        val current = mutableState.value
        mutableState.value = current.update(current)
    }

    fun sendEvent(event: SNSViewModelEvent) {
        mutableEvents.tryEmit(event)
    }

    fun throwError(error: Throwable) = sendEvent(ErrorEvent(error))

    fun onLinkClicked(url: String) = sendEvent(OpenLinkEvent(url))

    /**
     * The string of [key] in the applicant's language, else from the fallback strings; null when
     * neither has it or the data has not loaded.
     */
    fun getString(key: String): String? {
        val data = dataRepository.dataFlow.value ?: return null
        return (data.strings as? DataResult.Success)?.value?.strings?.get(key)
            ?: (data.fallbackStrings as? DataResult.Success)?.value?.strings?.get(key)
    }
}
