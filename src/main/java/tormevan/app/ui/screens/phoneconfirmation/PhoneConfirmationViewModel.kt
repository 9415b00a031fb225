package tormevan.app.ui.screens.phoneconfirmation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base.Container
import app.flow.MediaFormats
import json.JsonParserFactory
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
import parsing.JsonParsing
import app.phoneconfirm.LoginErrorLambda
import app.phoneconfirm.LoginUserCoroutine
import app.phoneconfirm.LoginUserLambda
import app.phoneconfirm.ResendCountdownTimer
import app.phoneconfirm.SmsRetrievedReceiver
import user.UserRepositoryImpl
import tormevan.app.data.user.VerifySmsCodeResponse
import app.state.SavedStateStoreFactory
import storage.FileFieldHolder
import viewmodel.BaseViewModel

class PhoneConfirmationViewModel(
    val smsRepository: SmsRetrievedReceiver,
    private val analytics: FileFieldHolder,
    savedStateHandle: SavedStateHandle,
    private val launcher: NetworkRequestRunner,
    val verificationApi: UserRepositoryImpl
): BaseViewModel<PhoneConfirmationViewModel.PhoneConfirmationViewState>() {

    data class PhoneConfirmationViewState(
        val isContinueButtonLoading: Boolean = false,
        val isResendLoading: Boolean = false,
        val isContinueButtonEnabled: Boolean = false,
        val dialog: Nothing? = null,
    ) : Container.ContainerState


    /**
     * Arguments arrive URL-encoded under "argumentPlaceholder" and are decoded before parsing; a
     * missing key throws while the view model is being constructed.
     */
    val args = JsonParsing.parse(
        JsonParserFactory.Factory(),
        PhoneConfirmationArgs::class.java,
        MediaFormats.urlDecode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))
    )

    /**
     * Kept through savedStateHandle; the lambda supplies the starting value taken from the
     * navigation arguments.
     */
    private var nextSmsCodeResendMillisInFuture by SavedStateStoreFactory.create(savedStateHandle) {
        mutableStateOf(args.nextResendMillis)
    }

    private var tokenForPhoneVerification by SavedStateStoreFactory.create(savedStateHandle) {
        mutableStateOf(args.token)
    }

    /**
     * Six slots, one per code digit; null marks a digit not yet entered.
     */
    private var _smsCode by SavedStateStoreFactory.create<List<Char?>>(savedStateHandle) {
        mutableStateOf(MutableList<Char?>(6){null})
    }
    /**
     * snapshotFlow turns reads of the Compose state into a flow. WhileSubscribed(5000) keeps it
     * running for 5 s after the last collector leaves, and the six-null initial value matches an
     * empty code.
     */
    val smsCodeState: StateFlow<List<Char?>> = snapshotFlow { _smsCode }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MutableList<Char?>(6){null})

    private var countDownTimer: ResendCountdownTimer? = null

    /**
     * Stays -1 until startResendTimer runs; 0 means the resend wait is over.
     */
    private val resendMillisFlow: MutableStateFlow<Int> = MutableStateFlow(-1)
    val resendMillis = resendMillisFlow.asStateFlow()

    private val viewStateFlow: Container<PhoneConfirmationViewState> =
        Container(viewModelScope, PhoneConfirmationViewState(), { context: CoroutineContext ->
            CoroutineScope(context).launch(block = PhoneConfirmationStartup(this@PhoneConfirmationViewModel, null))
        })

    override fun getState(): Container<PhoneConfirmationViewState> = viewStateFlow


    fun verifySmsCode() {
        //skip while a verification is already running
        if(stateFlow().value.isContinueButtonLoading) return
        // catchError clears the loading flag and returns false; the success paths leave it set.
        launcher.execute(
            scope = viewModelScope,
            setup = {
                setContinueButtonLoading(this@PhoneConfirmationViewModel, true)
            },
            parameters = {
                val smsCode = smsCodeState.value.joinToString("")//compact to regular string
                verificationApi.verifySmsCode(smsCode, tokenForPhoneVerification)
            },
            startCoroutine = { verifySmsCodeResponse: VerifySmsCodeResponse ->
                if(args.loggingIn){
                    // When logging in, the returned token feeds a second request that logs the
                    // user in.
                    val userToken = verifySmsCodeResponse.token
                    launcher.execute(
                        scope = viewModelScope,
                        parameters = LoginUserCoroutine(this@PhoneConfirmationViewModel, userToken, null),
                        startCoroutine = LoginUserLambda(this@PhoneConfirmationViewModel, viewModelScope, null),
                        catchError = LoginErrorLambda(this@PhoneConfirmationViewModel, null))
                } else {
                    // Otherwise the token goes back to the previous screen under
                    // "PhoneNumberVerifiedNavigationResult".
                    val updatedToken = verifySmsCodeResponse.token
                    navigator().navigate(
                        NavigationCommand.NavigateUpWithResult("PhoneNumberVerifiedNavigationResult", updatedToken)
                    )
                }
            },
            catchError = {
                setContinueButtonLoading(this@PhoneConfirmationViewModel, false)
                false
            }
        )
    }

    companion object {
        private fun startResendTimer(millis: Long, model: PhoneConfirmationViewModel){
            // The old timer is cancelled first so two timers never write resendMillisFlow at once.
            model.countDownTimer?.cancel()
            // Zero or negative time starts no timer and publishes 0 directly.
            if(millis <= 0L) {
                model.resendMillisFlow.value = 0
            }
            else model.countDownTimer = ResendCountdownTimer(millis, model).also { it.start() }
        }

        private fun setContinueButtonLoading(model: PhoneConfirmationViewModel, isLoading: Boolean){
            model.updateState(null) {
                it.copy(isContinueButtonLoading = isLoading)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer from running after the view model is gone.
        countDownTimer?.cancel()
    }
}
