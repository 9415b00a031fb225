/*
 * Drives the subscriptions screen. It decodes navigation arguments from saved state, loads the
 * subscription list for an area when the state container starts, and turns user actions into state
 * reductions, navigation events or network requests. The last response and its accountId are kept
 * in two StateFlows separate from the view state, which holds the selection, loading flags and
 * dialog flags the UI reads. All requests go through intentHost. A failed list load retries every
 * five seconds, and a successful purchase reloads the list with no area id.
 */
package tormevan.app.ui.screens.subscriptions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import app.ui.base.Container
import app.ui.navigation.NavigationCommand
import app.flow.MediaFormats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.data.localization.RiderAppRepositoryImpl
import app.preferences.RiderAppPreferencesRepository
import tormevan.app.data.subscription.Subscription
import tormevan.app.data.subscription.SubscriptionsResponse
import app.subscription.SubscriptionRepository
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import app.subscriptions.subscriptionAreaClick
import zy.SubscriptionsFaqRoute
import util.JsonParsing
import viewmodel.BaseViewModel

class SubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: RiderAppRepositoryImpl,
    val subscriptionsUseCase: SubscriptionRepository,
    val intentHost: NetworkRequestRunner,
    val accountRepository: RiderAppPreferencesRepository,
) : BaseViewModel<SubscriptionViewModel.SubscriptionViewState>() {

    /**
     * Immutable screen state. Each change replaces it through copy inside reduce.
     */
    data class SubscriptionViewState(
        val isLoading: Boolean = true,
        val isSubscriptionsForAreaLoading: Boolean = false,
        val selectedSubscription: Subscription? = null,
        val isPurchaseButtonLoading: Boolean = false,
        val labels: Map<String, String> = emptyMap(),
        val showPurchaseSuccessDialog: Boolean = false,
        val showValidInDialog: Boolean = false,
        val showValidForDialog: Boolean = false,
        val dialog: Any? = null
    ) : Container.ContainerState

    // 1. Parse Navigation Args immediately
    private val args: SubscriptionArgs = run {
        // Construction fails if the argument key is missing. The value is URL-decoded before it is
        // parsed as JSON.
        val argJson: String =
            savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set")
        MediaFormats.urlDecode(argJson).let {
            JsonParsing.parse(
                Moshi.Builder(),
                SubscriptionArgs::class.java,
                it
            )
        }
    }

    private val mutableSubscriptionsResponse = MutableStateFlow<SubscriptionsResponse?>(null)
    val subscriptions: StateFlow<SubscriptionsResponse?> =
        mutableSubscriptionsResponse.asStateFlow()

    private val mutableAccountId = MutableStateFlow<Int?>(null)
    val selectedAreaId: StateFlow<Int?> = mutableAccountId.asStateFlow()

    /**
     * The container hands in a coroutine context. The early return skips the outcome event and the
     * fetch once a response is already stored.
     */
    override val state = Container<SubscriptionViewState>(viewModelScope, SubscriptionViewState(), {
        CoroutineScope(it).launch {
            if (subscriptions.value != null) return@launch
            OneSignal.sendOutcome("subscriptions")

            // The area id comes from the navigation arguments, or from the stored default area
            // when the arguments have none.
            getSubscriptions(
                this,
                args.subAccountId ?: accountRepository.preferences.first().subscriptionsDefaultAreaId
            )
        }
    })

    /**
     * Fetches subscriptions using the latest fresh location and the given area id. A null response
     * is ignored. A non-null response is stored along with its accountId, ends loading and picks a
     * default selection. On error it waits 5 seconds and calls itself again with the same
     * arguments, with no limit on retries.
     */
    fun getSubscriptions(coroutineScope: CoroutineScope, areaId: Int?){
        intentHost.execute(
            scope = coroutineScope,
            request = {
                val location = subscriptionsUseCase.locationRepository.freshLocationFlow.value

                subscriptionsUseCase.getSubscriptions(location, areaId).flow.first()
            },
            onSuccess = { response ->
                response ?: return@execute
                mutableSubscriptionsResponse.value = response
                mutableAccountId.value = response.accountId

                reduce(null) {
                    // For example, an available response with subscriptions [a, b] selects a,
                    // while an unavailable response or an empty list selects null.
                    copy(
                        isLoading = false,
                        isSubscriptionsForAreaLoading = false,
                        selectedSubscription = if (response.isUnavailable)
                            null
                        else response.subscriptions.firstOrNull()
                    )
                }
            },
            onError = {
                // Retry after a pause
                delay(5000)
                getSubscriptions(coroutineScope, areaId)
                true
            },
        )
    }

    /**
     * The container's state flow, which PurchaseSubscriptionCoroutine reads to find the selection.
     */
    fun stateFlow() = state.state

    /** Runs transform on the screen's state; the first argument is unused (always null). */
    suspend fun reduce(unused: Any?, transform: SubscriptionViewState.() -> SubscriptionViewState) =
        state.reduce(transform)

    /**
     * Resolved on every access, so each navigation event goes to the runner's current callback.
     */
    private val navigator get() = intentHost.requestHandler.callback

    fun onBackButtonClick() = navigator.sendEvent(NavigationCommand.NavigateUp)

    fun onFaqClick() = navigator.sendEvent(SubscriptionsFaqRoute.ROUTE)

    fun onSubscriptionItemClick(subscription: Subscription) {
        // reduce suspends, so each click launches it in viewModelScope.
        viewModelScope.launch { reduce(null, SelectSubscriptionLambda(subscription)) }
    }

    fun onAreaClick(areaId: Int) {
        viewModelScope.launch {
            // The area-loading flag is set before the refetch so a spinner shows. selectedAreaId
            // changes only when the new response arrives.
            subscriptionAreaClick(areaId)
            reduce(null, SetAreaLoadingState())
            getSubscriptions(viewModelScope, areaId)
        }
    }

    /**
     * onStart shows the button spinner and the request buys the selected subscription. A non-null
     * result goes to PurchaseResultHandler with the same scope, and failures go to
     * PurchaseButtonClickContinuation.
     */
    fun onPurchaseClick(scope: CoroutineScope) {
        intentHost.execute(
            scope = scope,
            onStart = { reduce(null, SetPurchaseButtonLoading()) },
            request = PurchaseSubscriptionCoroutine(this)::invoke,
            onSuccess = { result -> result?.let { PurchaseResultHandler(this, scope)(it) } },
            onError = PurchaseButtonClickContinuation(this),
        )
    }

    fun onSubscriptionPurchaseSuccessDialogDismissRequest() {
        // Runs after the success dialog is dismissed, applying the reset transform to the state.
        viewModelScope.launch { reduce(null, ResetDialogLambda) }
    }

    /**
     * Each dialog has a show and a dismiss handler, and each pair flips a single Boolean in the
     * state through reduce.
     */
    fun onValidInClick() {
        viewModelScope.launch { reduce(null) { copy(showValidInDialog = true) } }
    }

    fun onValidInDialogDismissRequest() {
        viewModelScope.launch { reduce(null) { copy(showValidInDialog = false) } }
    }

    fun onValidForClick() {
        viewModelScope.launch { reduce(null) { copy(showValidForDialog = true) } }
    }

    fun onValidForDismissRequest() {
        viewModelScope.launch { reduce(null) { copy(showValidForDialog = false) } }
    }
}
