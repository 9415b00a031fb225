/*
 * Backs the API error dialog. Its arguments are decoded once, when the ViewModel is built, and
 * sendResultAndNavigateBack turns them into a single Navigator event.
 */
package tormevan.core.ui.screens.apierror

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.json.decodeFromJson
import app.data.localization.RiderAppRepositoryImpl
import app.navigation2.NavigationResultType
import app.result.ResultValue
import app.text.urlDecode
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi

class ApiErrorViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RiderAppRepositoryImpl,
    private val eventChannel: Navigator,
) : ViewModel() {
    /**
     * Read from the saved-state entry argumentPlaceholder as URL-encoded JSON. A missing entry
     * throws during construction, so the ViewModel never exists without args.
     */
    val args: ApiErrorDialogArgs = decodeFromJson(
        Moshi.Builder(),
        ApiErrorDialogArgs::class.java,
        (savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")).urlDecode()
    )

    /**
     * With a result code, it navigates up and delivers the code under ApiErrorNavigationResult's key;
     * otherwise it just pops the back stack with no result.
     */
    fun sendResultAndNavigateBack() {
        val resultCode = args.resultCode
        if (resultCode != null) {
            eventChannel.sendEvent(NavigationCommand.NavigateUpWithResult(NavigationResultType.ApiErrorNavigationResult.getKey(), ResultValue(resultCode)))
        } else {
            eventChannel.sendEvent(NavigationCommand.PopBackStack)
        }
    }
}
