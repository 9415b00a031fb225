package payment

import android.app.Activity
import app.usecases.execute
import app.usecases.payment.LaunchSumSubSuspend
import app.usecases.payment.LaunchSumSubTokenSuspend
import app.usecases.payment.VerificationSource
import kotlinx.coroutines.CoroutineScope

/**
 * The verification start that the sharing map's header tap runs for a verified rider (HeaderClickHandler): through
 * the source's runner it fetches the verification SDK's access token, then opens the SDK, as the ID-verification
 * alert does. The header names no verification of the server's, so the token is asked for without one.
 */
object PaymentFlows {
    fun launch(source: VerificationSource, scope: CoroutineScope, activity: Activity) {
        source.requestRunner.execute(
            scope,
            request = LaunchSumSubTokenSuspend(sumSubInteractor = source, accessToken = ""),
            onSuccess = LaunchSumSubSuspend(activity = activity, callback = {}),
        )
    }
}
