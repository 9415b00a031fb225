/*
 * Backs the promo-code entry screen. The typed code lives in a snapshot-backed property stored
 * through the SavedStateHandle and is exposed as a StateFlow. Submitting sets a loading flag and
 * redeems the code through the repository. On success it clears the input, fills the redeemed
 * dialog with the returned title and reloads the user; on error it only drops the loading flag.
 * Starting the state container launches a collector for scanner results.
 */
package tormevan.app.ui.screens.addpromocode

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.onesignal.OneSignal
import app.ui.base.Container
import analytics.AnalyticsTracker
import app.data.localization.RiderAppRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import app.flow.urlEncode
import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import viewmodel.BaseViewModel
import user.UserRepositoryImpl
import app.promo.PromoCodeRedeemedDialogData

private const val MAX_PROMO_CODE_LENGTH = 128

@OptIn(SavedStateHandleSaveableApi::class)
class AddPromoCodeViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsTracker,
    val navigator: RiderAppRepositoryImpl,
    private val scope: NetworkRequestRunner,
    val promoCodeRepository: UserRepositoryImpl,
) : BaseViewModel<AddPromoCodeViewModel.AddPromoCodeViewState>() {

    /**
     * Kept in the SavedStateHandle, so the typed text is restored when the ViewModel is recreated
     * from saved state.
     */
    private var _promoCode: String by savedStateHandle.saveable { mutableStateOf("") }

    /**
     * snapshotFlow re-reads the property after each applied snapshot change. The flow stays shared
     * for 5 seconds after the last collector leaves and starts at the empty string.
     */
    val promoCodeInput: StateFlow<String> =
        snapshotFlow(::_promoCode).stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ""
        )

    init {
        OneSignal.sendOutcome("promo_code")
    }

    /**
     * The container calls this block with a coroutine context, and scan results are collected only
     * from then on.
     */
    override val state =
        Container(viewModelScope, AddPromoCodeViewState(), { context ->
            CoroutineScope(context).launch { collectPromoCodeRedemptionEvents() }
        })

    fun setPromoCode(promoCode: String) {
        // Input over the limit is rejected whole rather than truncated, so pasting 129 characters
        // leaves the previous value in place.
        if (promoCode.length <= MAX_PROMO_CODE_LENGTH) Snapshot.withMutableSnapshot { _promoCode = promoCode }
    }

    /** Opens the scanner for a promo code; the scanned code comes back through ScanCodeResultCollector. */
    fun onScanButtonClick() = dispatcher.sendEvent(NavigationCommand.NavigateTo("scanCodeRoute/" + "{\"isPromo\":true}".urlEncode(), null))

    fun onBackButtonClick() = dispatcher.sendEvent(NavigationCommand.NavigateUp)

    /**
     * A non-null promocode argument is redeemed instead of the typed text, and p is passed to the
     * repository unchanged.
     */
    fun onSubmitButtonClick(promocode: String?, p: String?) {

        setState { copy(isSubmitButtonLoading = true) }
        scope.execute(
            viewModelScope,
            request = {
                val promoCodeValue = promocode ?: _promoCode
                promoCodeRepository.redeemPromoCode(promoCodeValue, p).flow.first()
            },
            onSuccess = {
                Snapshot.withMutableSnapshot { _promoCode = "" }
                setState { copy(isSubmitButtonLoading = false, promoCodeRedeemedDialogData = PromoCodeRedeemedDialogData(true, it.title)) }
                scope.execute(
                    viewModelScope,
                    request = { promoCodeRepository.getUser() },
                    onError = { false },
                )
            },
            onError = { err ->
                setState { copy(isSubmitButtonLoading = false) }
                false
            },
        )
    }

    private suspend fun collectPromoCodeRedemptionEvents() {
        ScanCodeResultCollector(this, null).invoke(CoroutineScope(currentCoroutineContext()), null)
    }

    data class AddPromoCodeViewState(
        val isSubmitButtonLoading: Boolean = false,
        val promoCodeRedeemedDialogData: PromoCodeRedeemedDialogData = PromoCodeRedeemedDialogData(),
        val dialog: Any? = null,
    ) : Container.ContainerState
}
