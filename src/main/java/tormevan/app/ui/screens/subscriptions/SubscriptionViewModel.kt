package tormevan.app.ui.screens.subscriptions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.onesignal.z3_2
import com.squareup.moshi.Moshi
import app.ui.base.Container
import app.data2.Fetcher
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
import app.subscription.GetSubscriptionsCoroutine
import app.subscription.SubscriptionRepository
import app.subscription.SubscriptionsRefreshCoroutine
import app.usecases.NetworkRequestRunner
import util.JsonParsing
import viewmodel.BaseViewModel

class SubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: RiderAppRepositoryImpl,
    val subscriptionsUseCase: SubscriptionRepository,
    val intentHost: NetworkRequestRunner,
    val accountRepository: RiderAppPreferencesRepository,
) : BaseViewModel<SubscriptionViewModel.SubscriptionViewState>() {

    data class SubscriptionViewState(
        val isLoading: Boolean = true,
        val isSubscriptionsForAreaLoading: Boolean = false,
        val selectedSubscription: Subscription? = null,
        val isPurchaseButtonLoading: Boolean = false,
        val localizationKeysFromBackend: Map<String, String> = emptyMap(),
        val showPurchaseSuccessDialog: Boolean = false,
        val showValidInDialog: Boolean = false,
        val showValidForDialog: Boolean = false,
        val dialog: Any? = null
    ) : Container.ContainerState

    // 1. Parse Navigation Args immediately
    private val args: SubscriptionArgs = run {
        // Navigation must supply this key. Without it, building the view model throws.
        val argJson: String =
            savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set")
        // The value arrives URL-encoded, so it is decoded before JSON parsing.
        MediaFormats.urlDecode(argJson).let {
            JsonParsing.parse(
                Moshi.Builder(),
                SubscriptionArgs::class.java,
                it
            )
        }
    }

    private val mutableSubscriptionsResponse = MutableStateFlow<SubscriptionsResponse?>(null)
    val subscriptionsResponse: StateFlow<SubscriptionsResponse?> =
        mutableSubscriptionsResponse.asStateFlow()

    private val mutableAccountId = MutableStateFlow<Int?>(null)
    val accountId: StateFlow<Int?> = mutableAccountId.asStateFlow()

    override val container = Container<SubscriptionViewState>(viewModelScope, SubscriptionViewState(), {
        CoroutineScope(it).launch {
            // Skip the load once a response is held, so running this block again does not refetch.
            if (subscriptionsResponse.value != null) return@launch
            z3_2.e("subscriptions")

            // An explicit subAccountId from the arguments wins. Otherwise the stored default area
            // is used, which may itself be null.
            getSubscriptions(
                this,
                args.subAccountId ?: accountRepository.getDataFlow().first().subscriptionsDefaultAreaId
            )
        }
    })

    fun getSubscriptions(coroutineScope: CoroutineScope, areaId: Int?){
        intentHost.execute(
            coroutineScope = coroutineScope,
            work = {
                val location = subscriptionsUseCase.locationRepository.currentLocation.value

                Fetcher(
                    callable = GetSubscriptionsCoroutine(
                        subscriptionsUseCase,
                        location,
                        areaId
                    ),
                    maxAge = subscriptionsUseCase.maxAgeMillis,
                    onRefresh = SubscriptionsRefreshCoroutine(subscriptionsUseCase),
                ).flow.first()
            },
            onSuccess = { response ->
                mutableSubscriptionsResponse.value = response
                mutableAccountId.value = response.accountId

                reduce(null) {
                    // An unavailable response leaves nothing selected. Otherwise the first
                    // subscription is selected, or null if the list is empty.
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

}
