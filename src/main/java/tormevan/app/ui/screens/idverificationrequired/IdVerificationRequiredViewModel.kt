package tormevan.app.ui.screens.idverificationrequired

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.payment.VerificationSource
import app.usecases.payment.VerificationStore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import util.JsonParsing

/**
 * The "ID verification required" alert. Its arguments come URL-encoded under
 * "argumentPlaceholder"; confirming starts the verification SDK through [sumSubInteractor] (the
 * screen drives it, setting [loadingState] while the token is fetched), closing pops the alert.
 */
class IdVerificationRequiredViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationProvider: RiderAppRepositoryImpl,
    val navigator: Navigator,
    val sumSubInteractor: VerificationSource,
    private val verificationStore: VerificationStore,
) : ViewModel() {

    val args: IdVerificationRequiredArgs = run {
        val encoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        JsonParsing.parse(Moshi.Builder(), IdVerificationRequiredArgs::class.java, MediaFormats.urlDecode(encoded))
    }

    val loadingState = MutableStateFlow(false)
    val isLoading = loadingState.asStateFlow()

    fun onDismissRequest() {
        navigator.sendEvent(NavigationCommand.PopBackStack)
    }
}
