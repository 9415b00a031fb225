/*
 * Backs the payment method screen: it decodes its arguments from the saved state, loads the
 * methods the backend offers for them and exposes them, with the current selection, as uiState.
 * Collecting uiState starts the load and registers observers for results returned by the screens
 * it opens. User actions flow through selecting, swipe-to-delete, adding a method and charging.
 * Outcomes from the card-payment host come back through the onCharge and onStripePaymentResult
 * calls into navigateAfterSelection or applyPendingSelection. The add action, the chosen add
 * method and amount are kept in the SavedStateHandle, so they are restored with it.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.flow.MediaFormats.urlDecode as decodeArgument
import app.ui.stripe.PaymentHandler as ErrorReporter
import kotlinx.coroutines.flow.filterNotNull
import payment.CustomPaymentRepository as CurrencyFormatter
import handlers.AddPaymentCardResultHandler
import handlers.PaymentCardAddedResultHandler
import handlers.SaveCardCostResultHandler
import handlers.WebPaymentSuccessResultHandler
import util.JsonParsing.parse as parseArgs
import app.payment2.deletePaymentMethodContinuation
import app.payment2.paymentMethodsFetchContinuation
import app.usecases.execute
import paymentmethod.stripeChargeCoroutine
import paymentmethod.stripeChargeResponseCoroutine
import paymentmethod.ClearErrorSnapshotAction
import paymentmethod.onAddGooglePayCoroutine
import paymentmethod.onSwipeToDeleteCoroutine
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import app.ui.navigation.Navigator
import app.ui.navigation.NavigationCommand
import app.ui.savecardcost.SaveCardCostRoute
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.PaymentMethod
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs
import tormevan.app.ui.screens.webpayment.WebPaymentArgs
import tormevan.app.ui.screens.webpayment.webPaymentRoute
import app.payment2.PaymentRepository
import app.usecases.NetworkRequestRunner as ResourceProvider
import results.NavigationResultKey
import tormevan.app.data.payment.PaymentMethodsResponse
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import tormevan.core.extensions.observeNavigationResult
import paymentsuccess.ui.buildPaymentSuccessRoute
import app.usecases.payment.PaymentMethodHelper as AnalyticsTracker
import app.usecases.payment.PaymentSource as FeatureFlags
import app.usecases.payment.PaymentFlowHelper as UserSession
import app.data.localization.RiderAppRepositoryImpl as EventTracker

@OptIn(SavedStateHandleSaveableApi::class)
class PaymentMethodViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: PaymentRepository,
    val eventTracker: EventTracker,

    val resources: ResourceProvider,
    val navigator: Navigator,
    val errorReporter: ErrorReporter,
    val analyticsTracker: AnalyticsTracker,
    val featureFlags: FeatureFlags,
    val userSession: UserSession,
    val currencyFormatter: CurrencyFormatter
) : ViewModel() {
    /**
     * Holds appendInProgress, the marker that tags an add action as running.
     */
    companion object ActionKeys {
        /** The Java steps read the companion as this field. */
        @JvmField
        val actionKeys = this

        /**
         * Idempotent: "ADD_CARD" becomes "ADD_CARD-in-progress", and that string comes back
         * unchanged, so marking twice never doubles the suffix.
         */
        @JvmStatic
        fun appendInProgress(str: String) = if (!str.endsWith("-in-progress")) {
            "$str-in-progress"
        } else {
            str
        }
    }

    // region Properties and init
    val args: PaymentMethodArgs = parseArgs(
        com.squareup.moshi.Moshi.Builder(),
        PaymentMethodArgs::class.java,
        decodeArgument(
            savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set")
        )
    )

    /**
     * Splits the screen into a paying mode (charge, then success screen) and a managing mode;
     * fixed for the ViewModel's life because args are parsed once.
     */
    val hasAmount: Boolean = args.amount != null

    /**
     * Null until the first response names a default or the user picks a method.
     */
    val selectedPaymentMethod =
        MutableStateFlow<PaymentMethodUiState.Content.SelectedPaymentMethod?>(null)

    /** The selection under the name the Java steps read. */
    @JvmField
    val state = selectedPaymentMethod

    /**
     * Ids hidden while their deletion is pending; any response after the first empties it, showing
     * them again.
     */
    @JvmField
    val requestState = MutableStateFlow<List<String>>(emptyList())
    val requestStateFlow: StateFlow<List<String>> = requestState.asStateFlow()

    /** The last payment methods the backend gave for the args' flow and amount; null until the first. */
    val methodsLoader = MutableStateFlow<PaymentMethodsResponse?>(null)

    /**
     * Only a successful fetch writes methodsLoader, which is what drives uiState; it runs on each
     * start of collection and after a selection without an amount.
     */
    fun loadPaymentMethods() {
        resources.execute(
            viewModelScope,
            request = { repository.paymentMethodsFetchContinuation(args.controlFlow, args.amount) },
            onSuccess = { methodsLoader.value = it },
        )
    }

    /**
     * Nothing passes filterNotNull until a response exists, so stateIn shows Loading until then.
     * withIndex counts from each new collection: after 5 s without subscribers the upstream stops,
     * and on return the stored response re-arrives as index 0.
     */
    val uiState: StateFlow<PaymentMethodUiState> = methodsLoader.filterNotNull()
        .withIndex()
        .onEach { (index, response) ->
            // The first response only fills an empty selection; later ones reset it to the response default.
            if (index == 0) {
                // Keeps a choice the user already made, e.g. when a restarted collection replays
                // the stored response.
                if (selectedPaymentMethod.value == null) {
                    selectedPaymentMethod.value = response.selectedPaymentMethodId?.let {
                        PaymentMethodUiState.Content.SelectedPaymentMethod(it, false)
                    }
                }
            } else {
                // A fresh list supersedes pending deletions; a deleted method stays gone only if
                // the backend no longer returns it.
                requestState.value = emptyList()
                // Overrides any user choice: a response naming "card-1" makes the selection
                // ("card-1", false); one naming none clears it.
                selectedPaymentMethod.value = response.selectedPaymentMethodId?.let {
                    PaymentMethodUiState.Content.SelectedPaymentMethod(it, false)
                }
            }
        }
        .combine(selectedPaymentMethod) { indexed, selection ->
            val response = indexed.value
            // combine also re-emits on each selection change, so selecting updates the screen
            // without a new request.
            PaymentMethodUiState.Content(
                response.paymentMethods,
                selection,
                response.addPaymentMethods,
                response.stripePublicKey,
            )
        }
        .onStart {
            // onStart runs on each upstream start, so a returning screen reloads and registers its
            // observers again.
            loadPaymentMethods()
            // Launched in the collecting coroutine's context, so the observers are cancelled with
            // uiState's upstream.
            CoroutineScope(coroutineContext).launch {
                navigator.setResult(true, "PaymentMethodUpdatedResult", null)
                val backStackEntry = navigator.getSavedStateHandleFromBackStackEntrySafely("paymentMethodRoute/{argumentPlaceholder}")

                // Each observer handles one result key while this coroutine lives;
                // AddPaymentCardResultHandler is the only one not given this ViewModel.
                backStackEntry.observeNavigationResult(
                    NavigationResultKey.SaveCardCostNavigationResult,
                    this,
                    SaveCardCostResultHandler(this@PaymentMethodViewModel, null)
                )

                backStackEntry.observeNavigationResult(
                    NavigationResultKey.PaymentCardAddedNavigationResult,
                    this,
                    PaymentCardAddedResultHandler(this@PaymentMethodViewModel, null)
                )

                backStackEntry.observeNavigationResult(
                    NavigationResultKey.AddPaymentCardNavigationResult,
                    this,
                    AddPaymentCardResultHandler(null)
                )

                backStackEntry.observeNavigationResult(
                    NavigationResultKey.WebPaymentSuccessNavigationResult,
                    this,
                    WebPaymentSuccessResultHandler(this@PaymentMethodViewModel, null)
                )

                backStackEntry.observeNavigationResult(
                    NavigationResultKey.SelectionNavigationResult,
                    this,
                    SelectionResultHandler(this@PaymentMethodViewModel, null)
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PaymentMethodUiState.Loading)

    /**
     * The last add action, suffixed while in progress; starts empty and is saved across
     * restoration.
     */
    private var _addPaymentMethodAction: String by savedStateHandle.saveable { mutableStateOf("") }

    /**
     * snapshotFlow sees a write only once its snapshot is applied, which is why
     * onAddPaymentMethodClick writes inside withMutableSnapshot.
     */
    val selectedMethodName: StateFlow<String> = snapshotFlow { _addPaymentMethodAction }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * The add method being used, as Moshi JSON so it can be saved; onStripePaymentMethod reads its
     * amount back.
     */
    var selectedAddPaymentMethod: String by savedStateHandle.saveable { mutableStateOf("") }

    var amount: Int by savedStateHandle.saveable { mutableStateOf(-1) }

    var pendingJob: Job? = null
    // endregion

    fun selectPaymentMethod(paymentMethodId: String) {
        // The selection work runs as SelectPaymentMethodAction, given the same scope it is
        // launched in.
        val scope = viewModelScope
        scope.launch(block = SelectPaymentMethodAction(this, scope, paymentMethodId, null))
    }

    /**
     * Hides the method while its detaching is sent. Status 0 (not detached) shows it again; any
     * other answer keeps it hidden and selects the method the backend names.
     */
    fun onSwipeToDelete(paymentMethodId: String) {
        // Hidden at once, before the request returns; earlier pending ids stay, and a second swipe
        // of the same id adds it again.
        requestState.value = requestState.value + paymentMethodId
        resources.execute(
            viewModelScope,
            request = { onSwipeToDeleteCoroutine(paymentMethodId) },
            onSuccess = HandleDeletePaymentMethodResponse(this, paymentMethodId, null)
                as suspend (tormevan.app.data.payment.DeletePaymentMethodResponse) -> Unit,
        )
    }

    /** The screen's texts come from the app's localization. */
    val merchantState get() = eventTracker

    /** The card-payment host of the screen collects this handler's events. */
    val stripeHandler get() = errorReporter

    fun onBackButtonPressed() = navigator.navigate(NavigationCommand.PopBackStack)

    fun onPaymentMethodClick(paymentMethod: PaymentMethod) = selectPaymentMethod(paymentMethod.id)

    /**
     * Marks [addPaymentMethod]'s action in progress. A provider's payment page opens for a method
     * with a url; the others (a card, Google Pay) go to the card-payment host.
     */
    fun onAddPaymentMethodClick(addPaymentMethod: AddPaymentMethod) {
        // Applied immediately so selectedMethodName emits it, e.g. action "ADD_CARD" becomes
        // "ADD_CARD-in-progress".
        Snapshot.withMutableSnapshot {
            _addPaymentMethodAction = appendInProgress(addPaymentMethod.action)
        }
        selectedAddPaymentMethod = com.squareup.moshi.Moshi.Builder().build().adapter(AddPaymentMethod::class.java).toJson(addPaymentMethod)
        val url = addPaymentMethod.url
        // A url takes precedence over the action, so a GOOGLE_PAY method with a url still opens
        // the web page.
        if (url != null) {
            // With afterSuccessPopUp the web page is given this route to return to; otherwise it
            // gets null.
            navigator.navigate(webPaymentRoute(WebPaymentArgs(url, addPaymentMethod.paymentProvider,
                if (args.afterSuccessPopUp) "paymentMethodRoute/{argumentPlaceholder}" else null)))
            // The selection stops processing as soon as the web page opens.
            applyPendingSelection()
        } else if (addPaymentMethod.action == "GOOGLE_PAY") {
            viewModelScope.launch { onAddGooglePayCoroutine(addPaymentMethod) }
        } else {
            // Any other action reaches the card-payment host as an AddCard event carrying the
            // action name.
            viewModelScope.launch { errorReporter.events.send(ErrorReporter.Event.AddCard(addPaymentMethod.action)) }
        }
    }

    /**
     * The host made a payment method of the entered card: with a cost to saving it, the
     * save-card-cost dialog asks first; otherwise it is selected.
     */
    fun onStripePaymentMethod(paymentMethod: PaymentMethod) {
        // An empty string means no add method was stored, which leads straight to selection.
        val adding = selectedAddPaymentMethod.takeIf { it.isNotEmpty() }?.let {
            com.squareup.moshi.Moshi.Builder().build().adapter(AddPaymentMethod::class.java).fromJson(it)
        }
        // Only a positive cost asks first: amount 0 selects the card at once. The dialog gets the
        // formatted amount or an empty string.
        if (adding != null && adding.amount > 0) {
            navigator.navigate(SaveCardCostRoute.buildRoute(SaveCardCostArgs(adding.amount, adding.amountFormatted ?: "", paymentMethod.id, "STRIPE")))
        } else {
            selectPaymentMethod(paymentMethod.id)
        }
    }

    /**
     * With an amount, the picked card is charged it (stripeChargeCoroutine): a charge its bank asks
     * to authenticate (3-D Secure) goes to the card-payment host to confirm, a paid one goes on as
     * after any selection.
     */
    fun charge(paymentMethodId: String) {
        // args.amount!! throws when there is no amount, so this must only run when hasAmount
        // holds; a failed request ends processing on the selection.
        resources.execute(
            viewModelScope,
            request = { stripeChargeCoroutine(paymentMethodId, args.amount!!) },
            onSuccess = { stripeChargeResponseCoroutine(it) },
            onError = { applyPendingSelection(); false },
        )
    }

    /**
     * Goes on with the current selection's id, or an empty id when there is none.
     */
    fun onChargeCompleted() = navigateAfterSelection(selectedPaymentMethod.value?.id ?: "")

    /** A refused charge: the selection stops processing and the payment error shows. */
    fun onChargeFailed(errorMessage: String?) {
        // Processing ends before the payment error route opens; errorMessage is not passed on.
        applyPendingSelection()
        navigator.navigate(NavigationCommand.NavigateTo("paymentErrorRoute", null))
    }

    fun onStripePaymentResultSuccess(paymentMethodId: String) = navigateAfterSelection(paymentMethodId)

    fun onStripePaymentResultError() = applyPendingSelection()

    fun onStripePaymentResultCanceled() = applyPendingSelection()

    fun applyPendingSelection() {
        // Runs in both modes, before the amount check.
        ClearErrorSnapshotAction(this)()

        // Without an amount the selection is left as it is; a null selection stays null.
        if (hasAmount) {
            val oldValue = selectedPaymentMethod.value
            selectedPaymentMethod.value = oldValue?.copy(isProcessing = false)
        }
    }

    /**
     * Accessors to the saved add action for code outside this class.
     */
    fun getAddPaymentMethodAction() = _addPaymentMethodAction

    fun setAddPaymentMethodAction(value: String) {
        _addPaymentMethodAction = value
    }

    fun navigateAfterSelection(paymentMethodId: String) {
        // With an amount the flow ends on the success screen, which returns to this route, and no
        // reload happens.
        if (hasAmount) {
            navigator.navigate(buildPaymentSuccessRoute(PaymentSuccessArgs(
                paymentMethodId,
                "paymentMethodRoute/{argumentPlaceholder}"
            )))
            applyPendingSelection()
            return
        }

        // The reload arrives at index above 0, so the selection resets to the backend's default.
        loadPaymentMethods()

        // The success screen is shown only while adding a new payment method is in progress.
        val action = _addPaymentMethodAction
        // E.g. after tapping the "ADD_IDEAL" method the action is "ADD_IDEAL-in-progress" and the
        // success screen opens; a plain selection only refreshes.
        if (action == appendInProgress("ADD_CARD") ||
            action == appendInProgress("GOOGLE_PAY") ||
            action == appendInProgress("ADD_BANCONTACT") ||
            action == appendInProgress(
                "ADD_IDEAL"
            )
        ) {
            navigator.navigate(buildPaymentSuccessRoute(PaymentSuccessArgs(
                paymentMethodId,
                if (args.afterSuccessPopUp) "paymentMethodRoute/{argumentPlaceholder}" else null
            )))
        }

        // Both modes end here, so processing stops after any navigation.
        applyPendingSelection()
    }
}
