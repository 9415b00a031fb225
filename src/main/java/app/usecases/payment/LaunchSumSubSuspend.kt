package app.usecases.payment

import android.app.Activity
import android.content.Intent
import com.ixrevan.sns.presentation.screen.SNSAppActivity

/**
 * The success step of starting ID verification: opens the verification SDK with the fetched access
 * token, then calls callback (the caller closes its dialog). The SDK's server is read from the
 * setting sns.api.url.
 */
class LaunchSumSubSuspend(
    private val activity: Activity,
    private val callback: () -> Unit,
) : suspend (String) -> Unit {
    override suspend fun invoke(token: String) {
        val intent = Intent(activity, SNSAppActivity::class.java)
            .putExtra(SNSAppActivity.EXTRA_API_URL, System.getProperty("sns.api.url", "https://idv.scooterhost.example/"))
            .putExtra(SNSAppActivity.EXTRA_ACCESS_TOKEN, token)
        activity.startActivity(intent)
        callback()
    }
}
