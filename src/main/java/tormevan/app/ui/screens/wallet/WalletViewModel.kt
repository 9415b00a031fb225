package tormevan.app.ui.screens.wallet

import analytics.EventTracker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.navOptions
import cardpayment.CardPaymentLauncher
import com.squareup.moshi.Moshi
import app.ui.base.Container
import flows.filterSuccess
import json.fromJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import loader.FlowPasswordChecker
import app.ui.navigation.NavigationCommand
import app.common.ModelEnableSetter
import app.usecases.NetworkRequestRunner
import org.koin.android.annotation.KoinViewModel
import app.payment2.PaymentRepository
import paymentflow.PaymentNavigation
import tormevan.app.data.payment.WalletResponse
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedArgs
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import routes.paymentSuccessRoute
import urls.decodeUrl
import urls.encodeUrl
import user.UserRepositoryImpl
import viewmodel.BaseViewModel
import walletdata.WalletRepository

@KoinViewModel
@OptIn(SavedStateHandleSaveableApi::class)
class WalletViewModel(
    savedStateHandle: SavedStateHandle,
    private val paymentNavigation: PaymentNavigation,
    private val walletRepository: WalletRepository,
    private val paymentRepository: PaymentRepository,
    private val requestRunner: NetworkRequestRunner,
    private val userRepository: UserRepositoryImpl,
    private val cardPaymentLauncher: CardPaymentLauncher,
    private val eventTracker: EventTracker,
) :
    BaseViewModel<WalletViewModel.WalletViewState>() {

    enum class Action {
        None,
        Debt,
        DebtInProgress,
        AddEditCard,
        AddEditCardInProgress,
        PromoAddCard,
        PromoAddCardInProgress,
        AutoTopUp,
        AutoTopUpInProgress,
        TopUp,
        TopUpInProgress,
        PayRequiredAmount,
        ;

        /**
         * Calling this again on an in-progress value returns it unchanged; None and
         * PayRequiredAmount have no in-progress form and map to themselves.
         */
        fun toInProgress() = when (this) {
            None -> None
            Debt -> DebtInProgress
            DebtInProgress -> DebtInProgress
            AddEditCard -> AddEditCardInProgress
            AddEditCardInProgress -> AddEditCardInProgress
            PromoAddCard -> PromoAddCardInProgress
            PromoAddCardInProgress -> PromoAddCardInProgress
            AutoTopUp -> AutoTopUpInProgress
            AutoTopUpInProgress -> AutoTopUpInProgress
            TopUp -> TopUpInProgress
            TopUpInProgress -> TopUpInProgress
            PayRequiredAmount -> PayRequiredAmount
        }
    }

    data class WalletViewState(
        val dialog: Any? = null,
        val paymentSuccessDialog: PaymentSuccessDialog? = null,
        val autoTopUp: Boolean? = null,
    ) : Container.State

    data class PaymentSuccessDialog(
        val message: String,
    )

    var isHandled = false

    /**
     * The route argument is URL-decoded JSON; a missing argument fails construction of the view
     * model.
     */
    private val args: WalletArgs = fromJson(
        Moshi.Builder(),
        WalletArgs::class.java,
        decodeUrl(
            savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set"),
        ),
    )

    val walletLoader = FlowPasswordChecker<WalletResponse>(
        fetch = { walletRepository.getWallet(args.walletId) },
        trigger = walletRepository.updates,
        refresh = { walletRepository.refresh() },
    )

    val walletResponse: StateFlow<WalletResponse?> = filterSuccess(walletLoader.state)
        .onEach { response ->
            updateState(null) { state ->
                state.copy(autoTopUp = if (response.autoTopUp != null) response.autoTopUpEnabled else null)
            }
            // Falls back to the default option when the selected index is outside the received options
            if (_selectedTopUpOptionIndex !in response.topUpOptions.indices) {
                // The write goes through a mutable snapshot so the snapshotFlow behind
                // selectedTopUpOptionIndex observes the change.
                Snapshot.withMutableSnapshot {
                    // defaultTopUpOption is 1-based, so 2 selects index 1; a missing default falls
                    // back to the first option.
                    _selectedTopUpOptionIndex = response.defaultTopUpOption?.minus(1) ?: 0
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val user by lazy { userRepository.settingsFlow }

    /**
     * Kept in the SavedStateHandle so the pending action survives process recreation while a
     * payment screen is open.
     */
    private var _action by savedStateHandle.saveable { mutableStateOf(Action.None) }
    val action: StateFlow<Action> =
        snapshotFlow { _action }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Action.None)

    /**
     * -1 lies outside any index range, so the first wallet response always replaces it with the
     * default option.
     */
    private var _selectedTopUpOptionIndex by savedStateHandle.saveable { mutableStateOf(-1) }
    val selectedTopUpOptionIndex: StateFlow<Int> = snapshotFlow { _selectedTopUpOptionIndex }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), -1)

    private var _startedPayRequiredAmount by savedStateHandle.saveable { mutableStateOf(false) }
    val startedPayRequiredAmount: StateFlow<Boolean> = snapshotFlow { _startedPayRequiredAmount }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    var addCardDialogShowedFromArgs by savedStateHandle.saveable { mutableStateOf(false) }
    private var payAmount by savedStateHandle.saveable { mutableStateOf(0) }

    override val container: Container<WalletViewState> = Container(
        viewModelScope,
        WalletViewState(),
        { context -> CoroutineScope(context).launch { loadData(this) } },
    )

    private fun loadData(scope: CoroutineScope) {
        // The wallet is refreshed only after the user refresh succeeds.
        requestRunner.execute(
            scope,
            request = { userRepository.refresh() },
            onSuccess = { walletLoader.refresh(scope) },
        )
    }

    fun resetAction() {
        Snapshot.withMutableSnapshot {
            _action = Action.None
        }
    }

    fun navigateToAddCard() {
        val navigator = navigator
        // When set, the card-added screen pops back to the wallet route; null leaves the back
        // stack as it is.
        val popUpToRoute = if (args.isNeedAddCard || args.afterSuccessPopUp) {
            "walletRoute/{argumentPlaceholder}"
        } else {
            null
        }
        val cardAddedArgs = PaymentCardAddedArgs(popUpToRoute)
        val json = Moshi.Builder().build().adapter(PaymentCardAddedArgs::class.java).toJson(cardAddedArgs)
        val route = "paymentCardAddedRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            encodeUrl(json.replace("%", "%25").replace("+", "%2B")),
        )
        navigator.navigate(NavigationCommand.Navigate(route, navOptions(ModelEnableSetter)))
    }

    fun requestPayment(
        amount: Int,
    ) {
        viewModelScope.launch {
            // Waits for the first loaded wallet, since the provider decides which payment path
            // runs.
            val response = walletResponse.filterNotNull().first()
            if (response.paymentProvider != "STRIPE") {
                Snapshot.withMutableSnapshot {
                    // Marking the action in progress before the request lets handlePaymentResult
                    // tell which flow finished; an error resets it.
                    _action = _action.toInProgress()
                }
                val provider = response.paymentProvider
                requestRunner.execute(
                    viewModelScope,
                    request = { paymentRepository.requestPayment(provider, amount) },
                    onError = { resetAction() },
                    onSuccess = { walletLoader.refresh(viewModelScope) },
                )
                return@launch
            }
            cardPaymentLauncher.events.send(
                CardPaymentLauncher.Event.Submit(!user.filterNotNull().first().hasPaymentCard),
            )
        }
    }

    fun handlePaymentResult(result: String?) {
        // The user refresh runs independently and its result is ignored here.
        requestRunner.execute(
            viewModelScope,
            request = { userRepository.refresh() },
            onSuccess = { },
        )
        // Branches on the action before it is reset below.
        when (action.value) {
            Action.AddEditCardInProgress, Action.PromoAddCardInProgress -> navigateToAddCard()
            Action.TopUpInProgress -> navigator.navigate(paymentSuccessRoute(PaymentSuccessArgs()))
            else -> if (result != null) {
                updateState(null) { it.copy(paymentSuccessDialog = PaymentSuccessDialog(result)) }
            }
        }
        // The promo flow returns to PromoAddCard rather than None, so it remains pending after the
        // result.
        if (action.value == Action.PromoAddCardInProgress) {
            Snapshot.withMutableSnapshot {
                _action = Action.PromoAddCard
            }
            return
        }
        resetAction()
    }

    fun onPaymentMessage(message: String?) {
        val scope = viewModelScope
        scope.launch {
            if (message != null) {
                updateState(null) { it.copy(paymentSuccessDialog = PaymentSuccessDialog(message)) }
            }
            // Reloads user and wallet whether or not a message was shown.
            loadData(scope)
        }
    }
}
