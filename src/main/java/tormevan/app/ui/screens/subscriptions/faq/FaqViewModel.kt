/*
 * View model for an FAQ screen that turns the repository's FAQ flow into a StateFlow of UI states,
 * skipping null emissions and whatever filterResponses drops. Beside it, a Container holds a
 * FaqViewState with a title and an expanded item index.
 */
package tormevan.app.ui.screens.subscriptions.faq

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.ui.base.Container
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.data.localization.RiderAppRepositoryImpl
import tormevan.app.data.subscription.Question
import app.subscription.SubscriptionRepository
import kotlinx.coroutines.flow.filterNotNull
import flows.filterResponses

class FaqViewModel(
    subscriptionRepository: SubscriptionRepository,
    val repository: RiderAppRepositoryImpl
) : BaseViewModel<FaqViewModel.FaqViewState>() {

    override val state = Container(viewModelScope, FaqViewState())

    /** The localization its screen reads, under the name the screen calls. */
    val localizationProvider get() = repository

    /**
     * Collected while subscribed and kept alive 5000 ms after the last collector leaves, so a
     * quick resubscribe reuses the upstream; until the first Success arrives it holds
     * FaqInitialState.
     */
    val viewState: StateFlow<FaqUiState> = subscriptionRepository.getFaq().flow
        .filterNotNull()
        .filterResponses()
        .map { faq ->
            FaqUiState.Success(
                questions = faq.questions,
            )
        }
        .stateIn(
            scope = viewModelScope,
            initialValue = FaqUiState.FaqInitialState,
            started = SharingStarted.WhileSubscribed(5000)
        )

    /**
     * The default expandedFaqItemIndex of -1 matches no list index, since indexes start at 0.
     */
    data class FaqViewState(
        val title: String = "",
        val expandedFaqItemIndex: Int = -1,
        val dialog: Nothing? = null,
    ) : Container.ContainerState

    interface FaqUiState {
        object FaqInitialState : FaqUiState

        data class Success(
            val questions: List<Question>,
        ) : FaqUiState
    }
}
