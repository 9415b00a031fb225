package tormevan.app.ui.screens.wallet

import app.data.localization.RiderAppRepositoryImpl
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.navOptions
import app.ui.stripe.PaymentHandler
import com.squareup.moshi.Moshi
import app.ui.base.Container
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.ui.savecardcost.SaveCardCostRoute
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import paymentmethod.PaymentMethodNavigation
import json.fromJson
import app.payment2.walletFetchContinuation
import app.usecases.execute
import app.wallet.payment.EnableFlagSetter
import app.wallet.payment.PayRequiredAmountCoroutine
import app.wallet.payment.PaymentSuccessRefresh
import app.wallet.payment.UserFetchRetry
import app.data2.Fetcher
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.KProperty
import value.ValueUpdater
import app.wallet.payment.StripePaymentMethodAction
import paymentflow.AddPaymentCardNavigationController
import payment.CustomPaymentRepository
import payment.requestPaymentUrlCoroutine
import tormevan.app.ui.screens.webpayment.WebPaymentArgs
import tormevan.app.ui.screens.webpayment.webPaymentRoute
import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui.navigation.NavigationCommand
import app.usecases.NetworkRequestRunner
import app.payment2.PaymentRepository
import app.usecases.payment.PaymentFlowHelper
import tormevan.app.data.payment.WalletResponse
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedArgs
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import paymentsuccess.ui.buildPaymentSuccessRoute as paymentSuccessRoute
import app.flow.MediaFormats.urlDecode as decodeUrl
import app.flow.MediaFormats.urlEncode as encodeUrl
import user.UserRepositoryImpl
import viewmodel.BaseViewModel

@OptIn(SavedStateHandleSaveableApi::class)
class WalletViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: RiderAppRepositoryImpl,
    private val walletRepository: PaymentRepository,
    private val paymentRepository: CustomPaymentRepository,
    private val requestRunner: NetworkRequestRunner,
    private val userRepository: UserRepositoryImpl,
    val cardPaymentLauncher: PaymentHandler,
    val eventTracker: PaymentFlowHelper,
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
    ) : Container.ContainerState

    /** The state's name in the view model's own steps (PromoCodeStateUpdater). */
    typealias ViewState = WalletViewState

    /** A success dialog with its [message], or the [promoCode] that a payment for a promo card leaves to enter. */
    data class PaymentSuccessDialog(
        val message: String = "",
        val promoCode: String? = null,
    )

    var isHandled = false

    /** Cleared when the rider asks to add or edit a card (AddEditCardClickHandler). */
    var initialized = true

    /**
     * The route argument is URL-decoded JSON; a missing argument fails construction of the view
     * model.
     */
    @JvmField
    val args: WalletArgs = fromJson(
        Moshi.Builder(),
        WalletArgs::class.java,
        decodeUrl(
            savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set"),
        ),
    )

    /** The last wallet the backend gave for the args' flow; null until the first arrives. */
    val walletLoader = MutableStateFlow<WalletResponse?>(null)

    val walletResponse: StateFlow<WalletResponse?> = walletLoader.filterNotNull()
        .onEach { response ->
            updateState(null) { state ->
                state.copy(autoTopUp = if (response.autoTopUpValue != null) response.isAutoTopUpEnabled else null)
            }
            // Falls back to the default option when the selected index is outside the received options
            if (_selectedTopUpOptionIndex !in response.topUpOptions.indices) {
                // The write goes through a mutable snapshot so the snapshotFlow behind
                // selectedTopUpOptionIndex observes the change.
                Snapshot.withMutableSnapshot {
                    // defaultTopUpOption is 1-based, so 2 selects index 1; a missing default falls
                    // back to the first option.
                    _selectedTopUpOptionIndex = response.defaultOption?.minus(1) ?: 0
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val userFlow = lazy { userRepository.currentUser }
    /** The same, as the promo step reads it. */
    val userLazy get() = userFlow
    private val user by userFlow

    /**
     * Kept in the SavedStateHandle so the pending action survives process recreation while a
     * payment screen is open.
     */
    private var _action by savedStateHandle.saveable { mutableStateOf(Action.None) }
    var action: Action
        get() = _action
        @JvmName("assignAction") set(value) { _action = value }

    /**
     * -1 lies outside any index range, so the first wallet response always replaces it with the
     * default option.
     */
    private var _selectedTopUpOptionIndex by savedStateHandle.saveable { mutableStateOf(-1) }
    val selectedTopUpOptionIndex: StateFlow<Int> = snapshotFlow { _selectedTopUpOptionIndex }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), -1)

    private var _startedPayRequiredAmount by savedStateHandle.saveable { mutableStateOf(false) }
    val startedPayRequiredAmount: StateFlow<Boolean> = snapshotFlow { _startedPayRequiredAmount }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _startedPayRequiredAmount)

    var addCardDialogShowedFromArgs by savedStateHandle.saveable { mutableStateOf(false) }
    private var payAmount by savedStateHandle.saveable { mutableStateOf(0) }

    override val state: Container<WalletViewState> = Container(
        viewModelScope,
        WalletViewState(),
        { context ->
            // The original start: add a card where the args ask, load, refresh the user, observe the routes' results.
            CoroutineScope(context).launch(block = WalletContainerSetup(this@WalletViewModel, null) as suspend CoroutineScope.() -> Unit)
            requestRunner.execute(CoroutineScope(context), request = { walletFetcher.flow.collect { walletLoader.value = it } })
        },
    )

    private fun loadData(scope: CoroutineScope) {
        // The wallet is refreshed only after the user refresh succeeds.
        requestRunner.execute(
            scope,
            request = { UserFetchRetry(this) },
            onSuccess = { loadWallet(scope) },
        )
    }

    private fun loadWallet(scope: CoroutineScope) {
        requestRunner.execute(
            scope,
            request = { walletRepository.walletFetchContinuation(args.controlFlow) },
            onSuccess = { walletLoader.value = it },
        )
    }

    fun resetAction() = ResetStateAction(this)()

    fun navigateToAddCard() {
        val navigator = navigator()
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
        navigator.navigate(NavigationCommand.NavigateTo(route, navOptions(EnableFlagSetter)))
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
                    request = { requestPaymentUrlCoroutine(paymentRepository, provider, amount, provider) },
                    onError = { resetAction(); false },
                    onSuccess = WalletWebPaymentHandler(this@WalletViewModel, provider, null) as suspend (PaymentRequestResponse) -> Unit,
                )
                return@launch
            }
            cardPaymentLauncher.events.send(
                PaymentHandler.Event.Submit(!user.filterNotNull().first().hasCard),
            )
        }
    }

    fun handlePaymentResult(result: String?) {
        // The user refresh runs independently and its result is ignored here.
        requestRunner.execute(
            viewModelScope,
            request = { PaymentSuccessRefresh(this) },
            onSuccess = { },
        )
        // Branches on the action before it is reset below.
        when (action) {
            Action.AddEditCardInProgress, Action.PromoAddCardInProgress -> navigateToAddCard()
            Action.TopUpInProgress -> navigator().navigate(paymentSuccessRoute(PaymentSuccessArgs()))
            else -> if (result != null) {
                updateState(null) { it.copy(paymentSuccessDialog = PaymentSuccessDialog(result)) }
            }
        }
        // The promo flow returns to PromoAddCard rather than None, so it remains pending after the
        // result.
        if (action == Action.PromoAddCardInProgress) {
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

    // The members the wallet screen (WalletRoute, WalletContentLambda, PayRequiredCollector) calls.
    fun viewStateFlow() = viewState()
    /** The pending action as the screen collects it. */
    @JvmField
    val actionFlow: StateFlow<Action> =
        snapshotFlow { _action }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Action.None)
    /** The top-up option the confirm button pays (its index in the options). */
    val payAmountFlow: StateFlow<Int> = selectedTopUpOptionIndex
    /** The user repository, under the name the wallet's steps read it. */
    @JvmField
    val settings: UserRepositoryImpl = userRepository
    /** The card-payment host, which a save-card cost agreed to without a payment method is sent to (NavigationResultCollector). */
    val paymentRequestSource get() = cardPaymentLauncher
    /** The request runner, under the name the auto top-up and periodic refresh steps read it. */
    val safeLauncher get() = requestRunner
    /** Opens a provider's payment page (WalletWebPaymentHandler): the payment flow helper. */
    @JvmField
    val navigationController: AddPaymentCardNavigationController = eventTracker
    val isLoading = walletLoader.map { it == null }.distinctUntilChanged()
    var requiredAmountRequested by mutableStateOf(false)

    fun setAction(action: Action) { _action = action }

    // The names the wallet's decompiled steps read (OnBackButtonClickRef, PaymentMethodClickHandler,
    // PaymentSuccessDelay, OnTopUpOptionClickRef).
    @get:JvmName("navigatorProperty")
    val navigator get() = navigator()
    fun getNavigator() = navigator()
    val walletArgs get() = args
    @JvmField
    val walletResponseState = walletLoader
    /** The wallet's fetcher, which the steps ask for a reload (Fetcher.recordTimestamp) while the screen collects it. */
    @JvmField
    val walletFetcher = Fetcher({ walletRepository.walletFetchContinuation(args.controlFlow) }, Dispatchers.IO)
    /** addCardDialogShowedFromArgs as the container's start reads and updates it. */
    @JvmField
    val addCardDialogShowedState = object : ValueUpdater<WalletViewModel, Boolean> {
        override fun get(thisRef: WalletViewModel) = thisRef.addCardDialogShowedFromArgs
        override fun update(property: KProperty<*>, value: Boolean) { addCardDialogShowedFromArgs = value }
    }

    /** A failed periodic user refresh: the user and the wallet load again. */
    fun handleRefreshError(scope: CoroutineScope) = loadData(scope)
    var selectedTopUpIndex: Int
        get() = _selectedTopUpOptionIndex
        set(value) { _selectedTopUpOptionIndex = value }

    suspend fun payRequiredAmount() = PayRequiredAmountCoroutine(this)

    fun onBackClick() = navigator().navigate(NavigationCommand.PopBackStackUpTo("walletRoute/{argumentPlaceholder}", true))

    fun onTopUpClick() = Snapshot.withMutableSnapshot { _action = Action.TopUp }

    fun onTopUpOptionSelected(index: Int) = Snapshot.withMutableSnapshot { _selectedTopUpOptionIndex = index }

    /** Pays the selected option, or lets the rider choose a payment method first where the wallet says so. */
    fun onTopUpConfirm() = OnTopUpAddBalanceClickRef(this)()

    /** Pays the rider's debt, through the payment methods where the wallet asks for one. */
    fun onPayDebtClick() = OnPayDebtClickRef(this)()

    fun onAddCardClick() = AddEditCardClickHandler(this)()

    fun onPromoCodeClick() = AddPromoCodeClickHandler(this)()

    fun onPaymentMethodClick() = navigator().navigate(PaymentMethodNavigation.buildDefaultRoute(
        PaymentMethodArgs(args.controlFlow, afterSuccessPopUp = args.afterSuccessPopUp)))

    fun onSelectedPaymentMethodClick() = onPaymentMethodClick()

    /**
     * As AutoTopUpCheckedChangeHandler does it: the switch shows [checked] at once while the backend
     * is told; a refusal or an error puts it back.
     */
    fun onAutoTopUpCheckedChange(checked: Boolean) = AutoTopUpCheckedChangeHandler(this)(checked)

    fun onPaymentSuccessDialogDismissRequest() = updateState(null) { it.copy(paymentSuccessDialog = null) }

    /** A card the payment host gave for saving: the rider confirms its save cost first. */
    fun onStripePaymentMethod(cardId: String) {
        viewModelScope.launch { StripePaymentMethodAction(this@WalletViewModel, cardId)() }
    }

    fun onStripeUseGooglePay(enabled: Boolean) = Unit

    fun onStripePaymentResultSuccess() = handlePaymentResult(null)

    fun onStripePaymentResultError(message: String?) = resetAction()

    companion object {
        /** A message from the provider: the payment is done (WalletWebPaymentHandler's call). */
        @JvmStatic
        fun handlePaymentResult(message: String?, model: WalletViewModel) = model.handlePaymentResult(message)

        /** Loads the user, then the wallet, in [scope] (the container's start; DelayedUserRetry again after a wait). */
        @JvmStatic
        fun sendEffect(model: WalletViewModel, scope: CoroutineScope) = model.loadData(scope)

        /** A payment's message, as the save-card-cost result's step hands it. */
        @JvmStatic
        fun onPaymentMessage(message: String?, model: WalletViewModel) = model.onPaymentMessage(message)

        /** The saved properties in their order, as the container's start indexes them (3: the add-card flag). */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            WalletViewModel::_action, WalletViewModel::_selectedTopUpOptionIndex, WalletViewModel::_startedPayRequiredAmount,
            WalletViewModel::addCardDialogShowedFromArgs, WalletViewModel::payAmount,
        ) as Array<KProperty<Any?>>
    }
}
