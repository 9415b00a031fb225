package tormevan.core.ui.permissions

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf

/** Whether the app holds a permission, and the means to ask the user for it. */
interface PermissionRequester {
    fun isGranted(): Boolean
    fun shouldShowRationale(): Boolean
    fun launchPermissionRequest()
}

/**
 * The state of one runtime permission. The granted flag and the result flag are snapshot state,
 * so composables that read them recompose when the user answers. Requests go through the
 * launcher that the composition registers in [resultCallback].
 */
class PermissionState(
    val permission: String,
    val context: Context,
    private val shouldShowRationale: Boolean,
) : PermissionRequester {
    private val granted = mutableStateOf(isPermissionGranted(context, permission))

    /** True once the user has answered a request made through [resultCallback]. */
    val resultReceived = mutableStateOf(false)

    var resultCallback: ManagedActivityResultLauncher<String, Boolean>? = null

    override fun isGranted(): Boolean = granted.value

    fun setGranted(value: Boolean) {
        granted.value = value
    }

    fun hasResult(): Boolean = resultReceived.value

    override fun shouldShowRationale(): Boolean = shouldShowRationale

    /** Throws IllegalStateException while no launcher is registered. */
    override fun launchPermissionRequest() {
        checkNotNull(resultCallback) { "No permission launcher registered for $permission" }.launch(permission)
    }

    fun launchRequest() = launchPermissionRequest()
}

/** Unregisters the state's launcher when the effect that registered it leaves the composition. */
class QuestionnaireFieldView(private val state: PermissionState) : DisposableEffectResult {
    override fun dispose() {
        state.resultCallback = null
    }
}
