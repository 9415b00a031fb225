package com.ixrevan.sns.core.presentation.screen.verification

import androidx.lifecycle.ViewModel
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.domain.CountryResultData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The step that confirms the applicant's email or phone with a code: it asks for the contact,
 * counts down until a new code may be sent, and shows the result.
 */
internal class SNSVerificationStepViewModel(
    private val dataRepository: DynamicRepository,
) : ViewModel() {

    sealed class ViewState {
        object Idle : ViewState()

        object LoadingState : ViewState()

        /** Entering the code: the texts around it, the countdown or resend link, and any error. */
        data class Content(
            val prefix: CharSequence,
            val suffix: CharSequence,
            val timeText: String?,
            val linkText: CharSequence?,
            val codeLength: Int,
            val label: CharSequence?,
            val remainingSeconds: Int,
            val extraText: String,
            val link: String,
            val error: CharSequence? = null,
        ) : ViewState()

        data class EmailContentState(
            val title: String,
            val subtitle: String,
            val hint: String,
            val email: CharSequence,
            val ctaDone: String,
        ) : ViewState()

        data class PhoneContentState(
            val title: String,
            val subtitle: String,
            val phone: CharSequence,
            val ctaDone: String,
            val countryResult: CountryResultData,
        ) : ViewState()

        /** The result: success or failure, with its icon key. */
        data class StatusContent(
            val title: String,
            val subtitle: String?,
            val icon: String,
            val ctaDone: String?,
            val showContactSupport: Boolean,
        ) : ViewState()
    }

    /** What the step asks its host to do. */
    enum class ResultAction {
        CLOSE,
    }

    private val mutex = Mutex()
    private val mutableState = MutableStateFlow<ViewState>(ViewState.Idle)
    private val mutableActions = MutableSharedFlow<ResultAction>(extraBufferCapacity = 1)

    val viewState: StateFlow<ViewState> = mutableState
    val actions: SharedFlow<ResultAction> = mutableActions

    /** Replaces the state with what [update] makes of it; updates run one at a time. */
    suspend fun updateState(update: suspend (ViewState) -> ViewState) {
        mutex.withLock { mutableState.value = update(mutableState.value) }
    }

    fun sendAction(action: ResultAction) {
        mutableActions.tryEmit(action)
    }

    /** The strings of the applicant's language, once loaded. */
    suspend fun awaitResult(): DynamicRepository.Strings = dataRepository.fetchStrings()

    /**
     * The string of [key] in the applicant's language, else from the fallback strings, else the
     * key itself.
     */
    suspend fun getString(key: String): String =
        awaitResult().strings[key] ?: dataRepository.fetchFallbackStrings().strings[key] ?: key

    suspend fun getStringResource(key: String): String = getString(key)

    /** While the countdown runs, the label keeps what the code entry shows (e.g. an invalid code). */
    fun buildCountdownLabel(): CharSequence? = (mutableState.value as? ViewState.Content)?.label
}
