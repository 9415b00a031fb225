package tormevan.app.ui.screens.registration

import analytics.AnalyticsTracker
import android.text.TextUtils
import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.onesignal.OneSignal
import country.ListItem
import country.PhoneCountry
import dunaroll.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.usecases.NetworkRequestRunner
import app.preferences.RiderAppPreferencesRepository
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.ui.base.Container
import tormevan.core.ui.base.TextField
import user.UserRepositoryImpl
import viewmodel.BaseViewModel
import java.io.File
import app.registration.RegisterErrorHandler
import app.registration.RegisterResultHandler
import app.registration.RegisterStarter
import app.usecases.execute
import kotlin.coroutines.CoroutineContext
import user.RegisterResponse
import tormevan.app.data.app.RiderSettings

@OptIn(SavedStateHandleSaveableApi::class)
class RegistrationViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RiderAppRepositoryImpl,
    private val preferencesRepository: RiderAppPreferencesRepository,
    private val analyticsTracker: AnalyticsTracker,
    @JvmField val phoneInputHandler: NetworkRequestRunner,
    val imageUploader: UserRepositoryImpl,
    private val settingsRepository: RiderSettingsRepository
) : BaseViewModel<RegistrationViewModel.RegisterViewState>() {

    data class RegisterViewState(
        val documentCount: Int = 0,
        val documentImage: File? = null,
        val termsLink: String = "",
        val policyLink: String = "",
        val isContinueButtonLoading: Boolean = false,
        val isContinueButtonEnabled: Boolean = false,
        val isUploadIdDialogVisible: Boolean = false,
        val dialog: Any? = null
    ) : Container.ContainerState

    private val countries by lazy {
        ListItem.values().toList()
    }

    val documents = MutableStateFlow<List<File>>(emptyList())

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber: String

    // Text field and checkbox states survive process death through the SavedStateHandle.
    var countryIsoCode by savedStateHandle.saveable { mutableStateOf("") }

    /**
     * Emits null until the first ISO code is mapped. The upstream stays active for 5 seconds after
     * the last collector leaves, so a quick configuration change does not restart it.
     */
    val selectedCountry: StateFlow<ListItem?> = snapshotFlow { countryIsoCode }
        .map { ListItem.fromIsoCode(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), null)

    /**
     * The chosen country as the login form shows it: its flag (code, a drawable) and its dial code
     * (name); null until a country is chosen.
     */
    val countryIsoCodeDelegate: StateFlow<PhoneCountry?> = selectedCountry
        .map { it?.let { country -> PhoneCountry(R.drawable.flag, country.dialCode) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), null)

    var nameInput by savedStateHandle.saveable { mutableStateOf(TextField()) }

    val nameField: StateFlow<TextField> = snapshotFlow { nameInput }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), TextField())

    var emailInput by savedStateHandle.saveable { mutableStateOf(TextField()) }

    val emailField: StateFlow<TextField> = snapshotFlow { emailInput }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), TextField())

    private var _phoneNumberField by savedStateHandle.saveable { mutableStateOf(TextField()) }

    val phoneNumberField: StateFlow<TextField> = snapshotFlow { _phoneNumberField }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), TextField())

    /** The phone field, under the name the login form reads. */
    val phoneFieldStateFlow: StateFlow<TextField> get() = phoneNumberField

    var termsChecked by savedStateHandle.saveable { mutableStateOf(false) }

    val isTermsCheckboxChecked: StateFlow<Boolean> = snapshotFlow { termsChecked }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), false)

    var marketingChecked by savedStateHandle.saveable { mutableStateOf(false) }

    val isMarketingEmailsChecked: StateFlow<Boolean> = snapshotFlow { marketingChecked }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), false)

    init {
        OneSignal.sendOutcome("sign_up")
    }

    override val state: Container<RegisterViewState> = Container(
        viewModelScope, RegisterViewState(), onStateCollect = { context: CoroutineContext ->
            // While the screen collects its state: the terms and policy links, the documents, the
            // continue button's state and the results of the screens it opens.
            CoroutineScope(context).launch(block = RegistrationStartupEffect(this, null) as suspend CoroutineScope.() -> Unit)
        })

    fun setContinueButtonLoading(isLoading: Boolean) {
        updateState(null) { it.copy(isContinueButtonLoading = isLoading) }
    }

    /**
     * Sends the registration request for [phoneToken] while toggling the continue button's loading state.
     */
    fun register(phoneToken: String) {
        // Loading is switched on before the request and switched off in both trailing callbacks,
        // so the button leaves its loading state whichever of them the runner calls.
        val scope = viewModelScope
        phoneInputHandler.execute(
            scope = scope,
            onStart = RegisterStarter(this, null) as suspend () -> Unit,
            request = { imageUploader.register(emailInput.text, nameInput.text, documents.value, marketingChecked, phoneToken) },
            onSuccess = RegisterResultHandler(this, scope, null) as suspend (RegisterResponse) -> Unit,
            onError = RegisterErrorHandler(this, null) as suspend (Throwable) -> Boolean,
        )
    }

    /**
     * Allows the updating of the ISO country code.
     */
    fun updateCountryIsoCode(isoCode: String) {
        // The write is applied when the mutable snapshot closes, so snapshotFlow collectors see
        // the new code even when this is called outside composition.
        Snapshot.withMutableSnapshot {
            countryIsoCode = isoCode
        }
    }

    /**
     * Parses the [phoneNumberInput] to set the ISO country code, and update the 'phone number' text field state with
     * the digits after the dial code.
     */
    fun parsePhoneNumber(phoneNumberInput: String) {

        // Remove all spaces.
        val input = phoneNumberInput.replace(" ", "")

        // Without a leading '+' there is no dial code to parse, so the input without spaces goes to the phone number field.
        if (!input.startsWith("+")) {
            updatePhoneNumber(input)
            return
        }

        // Remove the '+' from the input.
        val inputWithoutPlus = input.removePrefix("+")

        // Try to parse dial codes of length 1 to 3, as long as enough digits follow.
        var dialCodeLength = 0
        // The condition keeps at least two digits after the dial code. For "+12345" (five digits),
        // lengths 1, 2 and 3 are tried. For "+1234", only 1 and 2 are tried. Each accepted match
        // overwrites the previous one, so the longest matching dial code wins. If nothing matches,
        // the phone number field is left unchanged.
        while (dialCodeLength < 3 && inputWithoutPlus.length > dialCodeLength + 2) {
            dialCodeLength++

            // The current country dial code being tried.
            val currentDialCode = inputWithoutPlus.substring(0, dialCodeLength)

            // Check if the slice matches an existing country dial code.
            val iso = ListItem.values().firstOrNull {
                it.dialCode.equals(currentDialCode, ignoreCase = true)
            }

            // Only if there is a match and the remaining 'local' number is accepted, update the country.
            if (iso != null && updatePhoneNumber(inputWithoutPlus.substring(dialCodeLength))) {
                updateCountryIsoCode(iso.code)
            }
        }
    }

    /** The phone field's input, as the form hands it on. */
    fun onPhoneNumberChange(phoneNumberInput: String) = parsePhoneNumber(phoneNumberInput)

    /**
     * Updates the 'phone number' field state with [phoneNumberInput] if it's made up of digits only and not too long.
     *
     * @return Whether the field was updated.
     */
    fun updatePhoneNumber(phoneNumberInput: String): Boolean {
        // Make sure the user cannot input more than the max length.
        if (phoneNumberInput.length > 32) {
            return false
        }

        // An empty string counts as digits-only, so clearing the field is accepted and returns
        // true.
        if (!TextUtils.isDigitsOnly(phoneNumberInput)) {
            return false
        }

        Snapshot.withMutableSnapshot {
            // An existing error is kept (as an empty message) only while the input is empty.
            _phoneNumberField = TextField(
                phoneNumberInput,
                if (_phoneNumberField.hasError && phoneNumberInput.isEmpty()) "" else null
            )
        }
        return true
    }

    /** The phone token of a confirmed phone, kept while a registration with it may still be retried. */
    @JvmField var pendingResult: String? = null

    // The registration screen's names (RegistrationRoute) and its steps' names for the members above.
    fun uiState(): StateFlow<RegisterViewState> = state.state
    val viewState: StateFlow<RegisterViewState> get() = state.state
    val localizationRepository: RiderAppRepositoryImpl get() = repository
    val localization: RiderAppRepositoryImpl get() = repository
    val languageRepository: RiderAppPreferencesRepository get() = preferencesRepository
    val riderSettings: StateFlow<RiderSettings?> get() = settingsRepository.observeSettings()
    val phoneField: StateFlow<TextField> get() = phoneNumberField
    val nameFieldStateFlow: StateFlow<TextField> get() = nameField
    val emailFieldStateFlow: StateFlow<TextField> get() = emailField
    val termsAccepted: StateFlow<Boolean> get() = isTermsCheckboxChecked
    val termsCheckedFlow: StateFlow<Boolean> get() = isTermsCheckboxChecked
    val marketingAccepted: StateFlow<Boolean> get() = isMarketingEmailsChecked
    var phoneInput: TextField
        get() = _phoneNumberField
        set(value) { _phoneNumberField = value }
    /** The scanned documents, which the scan screen hands back as its images result. */
    val uploadDialogState: MutableStateFlow<List<File>> get() = documents
    /** The confirmed phone's token (pendingResult), under the names the result observer and the continue step use. */
    var verifiedPhoneNumber: String?
        get() = pendingResult
        set(value) { pendingResult = value }
    val pendingCountry: String? get() = pendingResult
    @get:JvmName("navigatorProperty")
    val navigator: app.ui.navigation.Navigator get() = dispatcher
    fun getNavigator(): app.ui.navigation.Navigator = dispatcher
    fun parseCountryCode(isoCode: String) = updateCountryIsoCode(isoCode)

    fun onNameChanged(name: String) = OnNameChange(this)(name)
    fun onEmailChanged(email: String) = OnEmailChange(this)(email)
    fun onPhoneChanged(phone: String) = OnPhoneNumberChange(this)(phone)
    fun onCountryClick() = OnChooseCountryClick(this)()
    fun onTermsCheckedChange(checked: Boolean) = OnTermsCheckboxCheckedChange(this)(checked)
    fun onMarketingCheckedChange(checked: Boolean) = OnMarketingEmailsCheckedChange(this)(checked)
    fun onTermsClick() = OnTermsLinkClick(this)()
    fun onPolicyClick() = OnPolicyLinkClick(this)()
    fun onContinueClick() = OnContinueButtonClick(this)()
    fun onLogInClick() = OnLoginClick(this)()
    fun onRemoveDocumentClick() = OnRemoveDocumentsClick(this)()
    /** Adding a document first shows the upload dialog; its upload button opens the scan. */
    fun onAddDocumentClick() = updateState(null) { it.copy(isUploadIdDialogVisible = true) }
    fun onUploadIdPositiveButtonClick() {
        updateState(null) { it.copy(isUploadIdDialogVisible = false) }
        OnAddDocumentsClick(this)()
    }
    fun onUploadIdDialogDismissRequest() = updateState(null) { it.copy(isUploadIdDialogVisible = false) }

    companion object {
        /** Registers with a confirmed phone's token (the continue step's retry with the kept token). */
        fun continueRegistration(model: RegistrationViewModel, phoneToken: String) = model.register(phoneToken)

        /** The phone confirmation handed a token back: the account is made with it. */
        fun launchSignUp(model: RegistrationViewModel, phoneToken: String) = model.register(phoneToken)

        fun isValidEmail(email: String): Boolean {
            // An empty address returns false before the pattern is run.
            return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
}

/** The state under the names the registration screen reads. */
val RegistrationViewModel.RegisterViewState.isLoading: Boolean get() = isContinueButtonLoading
val RegistrationViewModel.RegisterViewState.isContinueEnabled: Boolean get() = isContinueButtonEnabled
val RegistrationViewModel.RegisterViewState.showUploadIdDialog: Boolean get() = isUploadIdDialogVisible
/** Whether the form may be sent (the continue step's name for the continue button's state). */
val RegistrationViewModel.RegisterViewState.isInputValid: Boolean get() = isContinueButtonEnabled
