/*
 * Runs the SMS code confirmation screen. Arguments come from a URL-encoded JSON string in the
 * saved state, and the resend deadline, verification token and six-slot code are kept through
 * saved-state delegates. The screen reads a Container of view state, and every change to it goes
 * through updateState. Verifying joins the slots and sends them with the current token; on success
 * it either logs in (args.loggingIn) or navigates up with the returned token. The companion's
 * startResendTimer replaces any running countdown timer, and onCleared cancels it.
 */
package tormevan.app.ui.screens.phoneconfirmation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base.Container
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui.navigation.NavigationCommand
import app.usecases.NetworkRequestRunner
import util.JsonParsing
import app.phoneconfirm.LoginErrorLambda
import app.phoneconfirm.LoginUserCoroutine
import app.phoneconfirm.LoginUserLambda
import app.phoneconfirm.ResendCountdownTimer
import app.phoneconfirm.SmsRetrievedReceiver
import user.UserRepositoryImpl
import tormevan.app.data.user.VerifySmsCodeResponse
import app.state.SavedStateStoreFactory
import app.data.localization.RiderAppRepositoryImpl
import viewmodel.BaseViewModel
import app.phoneconfirm.PhoneConfirmErrorLambda
import app.phoneconfirm.ResendClickLambda
import app.phoneconfirm.ResendCodeCoroutine
import app.phoneconfirm.ResendSmsLambda
import app.state.getValue
import app.state.provideDelegate
import app.state.setValue
import app.usecases.NoOpAction
import app.usecases.execute
import kotlin.reflect.KProperty

class PhoneConfirmationViewModel(
    @JvmField val smsRepository: SmsRetrievedReceiver,
    private val analytics: RiderAppRepositoryImpl,
    savedStateHandle: SavedStateHandle,
    @JvmField val launcher: NetworkRequestRunner,
    val verificationApi: UserRepositoryImpl
): BaseViewModel<PhoneConfirmationViewModel.PhoneConfirmationViewState>() {

    data class PhoneConfirmationViewState(
        val isContinueButtonLoading: Boolean = false,
        val isResendLoading: Boolean = false,
        val isContinueButtonEnabled: Boolean = false,
        val dialog: Nothing? = null,
    ) : Container.ContainerState


    /**
     * Parsed during construction, so a missing "argumentPlaceholder" entry throws and the
     * ViewModel cannot be built; the string is URL-decoded before the JSON parse.
     */
    val args = JsonParsing.parse(
        Moshi.Builder(),
        PhoneConfirmationArgs::class.java,
        MediaFormats.urlDecode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))
    )

    /**
     * Starts from args.nextResendMillis through a store built on savedStateHandle; it is listed in
     * delegatedProperties at index 0.
     */
    var nextSmsCodeResendMillisInFuture by SavedStateStoreFactory.create(savedStateHandle) {
        mutableStateOf(args.nextResendMillis)
    }

    /**
     * Sent with every verifySmsCode call; it is listed in delegatedProperties at index 1.
     */
    var tokenForPhoneVerification by SavedStateStoreFactory.create(savedStateHandle) {
        mutableStateOf(args.token)
    }

    /**
     * Six slots, where null marks a digit not yet entered.
     */
    private var _smsCode by SavedStateStoreFactory.create<List<Char?>>(savedStateHandle) {
        mutableStateOf(MutableList<Char?>(6){null})
    }
    /**
     * snapshotFlow turns reads of the Compose state into a flow, so each new list assigned to
     * _smsCode is emitted. stateIn keeps collecting for 5000 ms after the last subscriber leaves,
     * and its starting value is six empty slots.
     */
    val smsCodeState: StateFlow<List<Char?>> = snapshotFlow { _smsCode }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MutableList<Char?>(6){null})

    /**
     * Null until startResendTimer creates one.
     */
    private var countDownTimer: ResendCountdownTimer? = null

    /**
     * Starts at -1, meaning no countdown yet; it is mutable so the companion can write to it,
     * while resendMillis exposes it read-only.
     */
    @JvmField val resendMillisFlow: MutableStateFlow<Int> = MutableStateFlow(-1)
    val resendMillis = resendMillisFlow.asStateFlow()

    /**
     * The lambda given to Container launches PhoneConfirmationStartup in the coroutine context the
     * Container passes in.
     */
    private val viewStateFlow: Container<PhoneConfirmationViewState> =
        Container(viewModelScope, PhoneConfirmationViewState(), { context: CoroutineContext ->
            CoroutineScope(context).launch(block = PhoneConfirmationStartup(this@PhoneConfirmationViewModel, null) as suspend CoroutineScope.() -> Unit)
        })

    override val state: Container<PhoneConfirmationViewState> get() = viewStateFlow


    /**
     * onStart sets the continue button to loading, and onError clears it and returns false. The
     * success paths do not clear it here.
     */
    fun verifySmsCode() {
        //skip while a verification is already running
        if(state.state.value.isContinueButtonLoading) return
        launcher.execute(
            scope = viewModelScope,
            onStart = {
                setContinueButtonLoading(this@PhoneConfirmationViewModel, true)
            },
            request = {
                val smsCode = smsCodeState.value.joinToString("")//compact to regular string
                verificationApi.verifySmsCode(smsCode, tokenForPhoneVerification)
            },
            onSuccess = { verifySmsCodeResponse: VerifySmsCodeResponse ->
                if(args.loggingIn){
                    // This token is handed to LoginUserCoroutine, which runs as a second request.
                    val userToken = verifySmsCodeResponse.token
                    launcher.execute(
                        scope = viewModelScope,
                        request = LoginUserCoroutine(this@PhoneConfirmationViewModel, userToken, null),
                        onSuccess = LoginUserLambda(this@PhoneConfirmationViewModel, viewModelScope, null) as suspend (Any) -> Unit,
                        onError = LoginErrorLambda(this@PhoneConfirmationViewModel, null) as suspend (Throwable) -> Boolean)
                } else {
                    // A null token becomes an empty string before it is sent as the navigation
                    // result.
                    val updatedToken = verifySmsCodeResponse.token.orEmpty()
                    navigator().sendEvent(
                        NavigationCommand.NavigateUpWithResult("PhoneNumberVerifiedNavigationResult", updatedToken)
                    )
                }
            },
            onError = {
                setContinueButtonLoading(this@PhoneConfirmationViewModel, false)
                false
            }
        )
    }

    /** The texts of the app's language. */
    val localization: RiderAppRepositoryImpl get() = analytics

    /** The arguments, under the name the screen reads. */
    val argument: PhoneConfirmationArgs get() = args

    /** The seconds left before a new code may be asked for (-1: no countdown yet). */
    val smsCodeResendTimer: StateFlow<Int> get() = resendMillis

    /** The receiver that reads the code of the SMS; the screen registers it while it is shown. */
    val smsCodeReceiver: SmsRetrievedReceiver get() = smsRepository

    fun onBackButtonClick() {
        navigator().sendEvent(NavigationCommand.NavigateUp)
    }

    fun onContinueButtonClick() = verifySmsCode()

    /**
     * A digit field changed: it keeps the last character typed when that is a digit, and an empty
     * value clears it.
     */
    fun onSmsCodeValueChange(index: Int, value: String) {
        // Only the last character counts. Typing "7" after "3" gives "37", so the slot becomes
        // '7'. An empty value gives null and clears the slot. A value such as "a" returns with
        // nothing changed. index must be 0..5, or the set below throws.
        val digit = value.lastOrNull()
        if (digit != null && !digit.isDigit()) return
        // A new list is assigned rather than edited in place, so the state write is seen by
        // snapshotFlow.
        smsCode = smsCode.toMutableList().also { it[index] = digit }
    }

    /** The code as entered, one slot per digit (null: not entered yet). */
    var smsCode: List<Char?>
        get() = _smsCode
        set(value) { _smsCode = value }

    /** Replaces the state with [reducer]'s result, after [delay] milliseconds when given. */
    fun emit(delay: Long?, reducer: (PhoneConfirmationViewState) -> PhoneConfirmationViewState) = updateState(delay, reducer)

    /** Asks for a new code: the resend button loads until the answer sets the new deadline and token. */
    fun onResendClick() {
        // The arguments go in order to scope, onStart, request, onSuccess, onError, and a final
        // NoOpAction.
        launcher.execute(viewModelScope, ResendClickLambda(this, null), ResendCodeCoroutine(this, null) as Function1<Any?, Any?>,
            ResendSmsLambda(this, null), PhoneConfirmErrorLambda(this, null), NoOpAction)
    }

    companion object {
        @JvmField val COMPANION: Companion = this

        /** The saved properties in the order the Java steps index them. */
        @JvmField val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            PhoneConfirmationViewModel::nextSmsCodeResendMillisInFuture,
            PhoneConfirmationViewModel::tokenForPhoneVerification,
        )

        /**
         * Any running timer is cancelled first, so two countdowns never run together. With millis
         * 0 or less, the flow is set to 0 and no timer is created. With millis 30000, a new
         * ResendCountdownTimer is started.
         */
        @JvmStatic fun startResendTimer(millis: Long, model: PhoneConfirmationViewModel){
            model.countDownTimer?.cancel()
            if(millis <= 0L) {
                model.resendMillisFlow.value = 0
            }
            else model.countDownTimer = ResendCountdownTimer(millis, model).also { it.start() }
        }

        /**
         * copy changes only isContinueButtonLoading and keeps every other field.
         */
        @JvmStatic fun setContinueButtonLoading(model: PhoneConfirmationViewModel, isLoading: Boolean){
            model.updateState(null) {
                it.copy(isContinueButtonLoading = isLoading)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so it does not keep running after the ViewModel is cleared.
        countDownTimer?.cancel()
    }
}
