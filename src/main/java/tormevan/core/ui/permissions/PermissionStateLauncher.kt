/*
 * Gives the state its launcher when the DisposableEffect in rememberPermissionState runs, and
 * returns a QuestionnaireFieldView on that state as the effect's result.
 */
package tormevan.core.ui.permissions

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectScope

internal class PermissionStateLauncher(
    val state: PermissionState,
    val resultCallback: ManagedActivityResultLauncher<String, Boolean>,
) : (DisposableEffectScope) -> QuestionnaireFieldView {
    override fun invoke(scope: DisposableEffectScope): QuestionnaireFieldView {
        state.resultCallback = resultCallback
        return QuestionnaireFieldView(state)
    }
}
